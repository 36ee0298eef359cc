package com.torlevik.meetingcall.videocall;

/**
 * Restores saved state once the component it belongs to is ready for it.
 */
public interface StateRestorer {
    void restoreSavedState();
}
