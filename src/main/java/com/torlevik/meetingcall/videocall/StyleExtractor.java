package com.torlevik.meetingcall.videocall;

/**
 * Reads the weight and the italic flag of a font entry, to pick the entry nearest a style.
 */
public interface StyleExtractor {
    int getSize(Object entry);

    boolean isEnabled(Object entry);
}
