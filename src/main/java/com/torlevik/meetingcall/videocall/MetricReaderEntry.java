package com.torlevik.meetingcall.videocall;

/**
 * A metric reader with the views registered for it.
 */
public final class MetricReaderEntry {
    public final ViewRegistry viewRegistry;

    public MetricReaderEntry(ViewRegistry viewRegistry) {
        this.viewRegistry = viewRegistry;
    }
}
