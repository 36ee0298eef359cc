package com.torlevik.meetingcall.videocall;

/**
 * Encodes a crash-report event to bytes: the report JSON encoder, in UTF-8.
 */
public final class LogEventCodec {
    public static final StreamEncoder ENCODER = ReportJson.ENCODER;

    private LogEventCodec() {
    }
}
