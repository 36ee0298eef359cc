/*
 * Static debug logging under one tag: each trace method joins its arguments with single spaces and
 * prints them at a fixed logcat priority, so log, debug and flush write at debug, trace, enter and
 * exit at verbose, warn at warn and logError at error. A call with no arguments or a null array
 * prints nothing. The init-style methods do nothing, and the getters hand out new LogWriter or
 * TaggedLogger instances.
 */
package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * Debug logging of the meeting engine: trace points that take any arguments. Messages go to the
 * system log at debug level; the trace points without text log nothing.
 */
public final class LogFactory {
    private static final String TAG = "VideoSDK";

    private LogFactory() {
    }

    private static void print(int priority, Object[] args) {
        // Nothing to join: no empty line is written.
        if (args == null || args.length == 0) return;
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) sb.append(' ');
            // append turns each argument into text with String.valueOf, so null prints as null;
            // for example ("join", 3) prints "join 3".
            sb.append(arg);
        }
        Log.println(priority, TAG, sb.toString());
    }

    public static void log(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void debug(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void trace(Object... args) {
        print(Log.VERBOSE, args);
    }

    public static void warn(Object... args) {
        print(Log.WARN, args);
    }

    public static void logError(Object... args) {
        print(Log.ERROR, args);
    }

    public static void enter(Object... args) {
        print(Log.VERBOSE, args);
    }

    public static void exit(Object... args) {
        print(Log.VERBOSE, args);
    }

    public static void flush(Object... args) {
        print(Log.DEBUG, args);
    }

    public static void init(Object... args) {
    }

    public static void initialize(Object... args) {
    }

    public static void ensureInit(Object... args) {
    }

    public static void prepare(Object... args) {
    }

    /** An unknown server request method. */
    public static void recordUnknown(String method) {
        Log.w(TAG, "unknown request method " + method);
    }

    public static LogWriter getLogger(String tag) {
        return new LogWriter(tag);
    }

    public static LogWriter getLogWriter(String tag) {
        return getLogger(tag);
    }

    public static TaggedLogger tag(String tag) {
        return new TaggedLogger(tag);
    }

    public static TaggedLogger forTag(String tag) {
        return tag(tag);
    }
}
