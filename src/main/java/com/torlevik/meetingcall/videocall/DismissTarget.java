package com.torlevik.meetingcall.videocall;

/**
 * Told when the popup it owns has been dismissed.
 */
public interface DismissTarget {
    void onDismissed();
}
