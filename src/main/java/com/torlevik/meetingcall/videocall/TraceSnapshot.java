package com.torlevik.meetingcall.videocall;

/**
 * A recorded measurement (exemplar) with a double value: the attributes that were filtered out of
 * its point, when it was recorded, the span it was recorded in and its value.
 */
public final class TraceSnapshot {
    public final KeyValueMultimap filteredAttributes;
    public final long epochNanos;
    public final SpanContextInfo spanContext;
    public final double value;

    public TraceSnapshot(KeyValueMultimap filteredAttributes, long epochNanos, SpanContextInfo spanContext, double value) {
        this.filteredAttributes = filteredAttributes;
        this.epochNanos = epochNanos;
        this.spanContext = spanContext;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "ImmutableDoubleExemplarData{filteredAttributes=" + filteredAttributes + ", epochNanos=" + epochNanos
                + ", spanContext=" + spanContext + ", value=" + value + "}";
    }
}
