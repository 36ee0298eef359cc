package com.torlevik.meetingcall.videocall;

/**
 * Finds the direction of a text from its first count characters: 0 right-to-left,
 * 1 left-to-right, 2 not decided.
 */
public interface TextDirectionAlgorithm {
    int detectTextDirection(CharSequence text, int count);
}
