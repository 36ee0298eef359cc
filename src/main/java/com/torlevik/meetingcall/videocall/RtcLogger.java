package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * Writes the call engine's log lines to logcat.
 */
public final class RtcLogger {
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
