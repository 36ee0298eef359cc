package com.torlevik.meetingcall.videocall;

/** Receives one value that is fetched in the background: onStart first, then onValue on the main thread. */
public interface ValueReceiver {
    void onStart();

    void onValue(Object value);
}
