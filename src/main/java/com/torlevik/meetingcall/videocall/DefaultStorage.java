package com.torlevik.meetingcall.videocall;

/**
 * The storage of a metric for one reader.
 */
public final class DefaultStorage {
    public final MetricReaderEntry reader;
    public final CachedKey definition;

    public DefaultStorage(MetricReaderEntry reader, CachedKey definition) {
        this.reader = reader;
        this.definition = definition;
    }
}
