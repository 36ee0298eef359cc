package com.torlevik.meetingcall.videocall;

/**
 * The call engine's logger, set at process start.
 */
public final class RtcLog {
    public static RtcLogger logger;

    private RtcLog() {
    }
}
