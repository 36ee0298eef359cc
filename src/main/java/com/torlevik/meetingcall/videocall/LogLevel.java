package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * Levels of the push SDK's log, from none to most detailed, each with its logcat priority.
 */
public enum LogLevel {
    NONE(Log.ASSERT),
    FATAL(Log.ASSERT),
    ERROR(Log.ERROR),
    WARN(Log.WARN),
    INFO(Log.INFO),
    DEBUG(Log.DEBUG),
    VERBOSE(Log.VERBOSE);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
