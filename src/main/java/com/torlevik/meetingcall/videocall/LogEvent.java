package com.torlevik.meetingcall.videocall;

/**
 * A crash-report event: when it happened, its type, and its app, device and log parts.
 */
public final class LogEvent extends LogEventBase {
    public final long timestamp;
    public final String type;
    public final Object app;
    public final Object device;
    public final Object log;

    public LogEvent(long timestamp, String type, Object app, Object device, Object log) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }
}
