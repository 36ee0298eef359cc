package com.torlevik.meetingcall.videocall;

/**
 * The storage of a metric for one reader.
 */
public final class DefaultStorage implements ComposedObserver {
    public final MetricReaderEntry reader;
    public final CachedKey definition;

    public DefaultStorage(MetricReaderEntry reader, CachedKey definition) {
        this.reader = reader;
        this.definition = definition;
    }

    @Override
    public final MetricDefinition getGauge() {
        return this.definition;
    }

    /**
     * Keeps no aggregation, so a recorded value is not stored.
     */
    @Override
    public final void recordValue(long startTimeNanos, EntrySet stackFrameSet, MapLike callbackCache) {
    }
}
