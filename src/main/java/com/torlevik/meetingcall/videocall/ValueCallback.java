package com.torlevik.meetingcall.videocall;

/** Told that a background fetch has started. */
public interface ValueCallback {
    void onStart();
}
