package com.torlevik.meetingcall.videocall;

/**
 * Trace points of the screen-share and notification paths; messages go to TaggedLogger.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static TaggedLogger tag(String tag) {
        return new TaggedLogger(tag);
    }

    public static void trace(Object... args) {
        if (args.length > 0) TaggedLogger.log(args);
    }

    public static void traceError(Object... args) {
        if (args.length > 0) TaggedLogger.error(args);
    }

    public static void error(Object... args) {
        TaggedLogger.error(args);
    }
}
