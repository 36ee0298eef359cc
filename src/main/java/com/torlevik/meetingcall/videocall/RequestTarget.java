package com.torlevik.meetingcall.videocall;

/**
 * What a recorded request was sent to.
 */
public interface RequestTarget {
}
