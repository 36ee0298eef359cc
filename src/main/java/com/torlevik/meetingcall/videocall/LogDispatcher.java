package com.torlevik.meetingcall.videocall;

import android.util.Log;

/** Where the media library's own log lines go: the system log. */
public final class LogDispatcher {
    public static final LogDispatcher instance = new LogDispatcher();

    private LogDispatcher() {
    }

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "WebRTC" : tag, String.valueOf(message));
    }
}
