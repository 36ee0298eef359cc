package com.torlevik.meetingcall.videocall;

/**
 * Told once when the CloseableHandle it is set on is disposed.
 */
public interface DisposeListener {
    void onDispose();
}
