package com.onesignal;

import com.torlevik.meetingcall.videocall.LogLevel;

/**
 * Stand-in for OneSignal's logger: writes through OneSignal.Log.
 */
public class OSLogger {
    /** Logs at a numeric level, the index of a LogLevel (1 fatal ... 6 verbose). */
    public static void log(int level, String message) {
        LogLevel[] levels = LogLevel.values();
        OneSignal.Log(levels[Math.max(0, Math.min(level, levels.length - 1))], message, null);
    }

    /** Logs at debug level. */
    public static void debug(String message) {
        OneSignal.Log(LogLevel.DEBUG, message, null);
    }
}
