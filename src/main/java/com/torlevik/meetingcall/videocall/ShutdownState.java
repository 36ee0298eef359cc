package com.torlevik.meetingcall.videocall;

/**
 * A span-export step that can be shut down: running until shutdown, then its exporter is shut
 * down too.
 */
public final class ShutdownState {
    public volatile boolean running = true;
    public final SpanExporter spanExporter;

    public ShutdownState(SpanExporter spanExporter) {
        this.spanExporter = spanExporter;
    }
}
