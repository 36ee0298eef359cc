package com.torlevik.meetingcall.videocall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of one meter: its instrumentation scope and, per metric reader, its storages.
 */
public final class MeterState {
    public final SpanConfig scope;
    public final Map<MetricReaderEntry, StorageRegistry> readerStorages = new LinkedHashMap<>();

    public MeterState(SpanConfig scope) {
        this.scope = scope;
    }
}
