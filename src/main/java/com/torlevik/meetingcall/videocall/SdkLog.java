package com.torlevik.meetingcall.videocall;

/**
 * Trace points of the screen-share and notification paths; they go to {@link LogFactory}.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static TaggedLogger tag(String tag) {
        return LogFactory.tag(tag);
    }

    public static void trace(Object... args) {
        LogFactory.trace(args);
    }

    public static void traceError(Object... args) {
        LogFactory.logError(args);
    }

    public static void error(Object... args) {
        LogFactory.logError(args);
    }
}
