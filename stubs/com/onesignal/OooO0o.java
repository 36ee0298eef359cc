package com.onesignal;

import com.torlevik.meetingcall.videocall.LogLevel;

/**
 * Stand-in for OneSignal's logger: writes through OneSignal.Log.
 */
public class OooO0o {
    /** Logs at a numeric level, the index of a LogLevel (1 fatal ... 6 verbose). */
    public static void OooO00o(int level, String message) {
        LogLevel[] levels = LogLevel.values();
        OneSignal.Log(levels[Math.max(0, Math.min(level, levels.length - 1))], message, null);
    }

    /** Logs at debug level. */
    public static void OooO0oo(String message) {
        OneSignal.Log(LogLevel.DEBUG, message, null);
    }
}
