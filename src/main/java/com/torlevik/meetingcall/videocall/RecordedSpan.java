/*
 * Keeps a span's attributes in insertion order in its own copy of the given map, with every change
 * guarded by the span's monitor. setAttribute and setStatus only change state until the span ends.
 * end sets ended under the lock and stamps the end time from the tracer's clock. Then, outside the
 * lock, it calls onEnd on each of the tracer's processors that reports isEndRequired. A repeated
 * end call returns at once, so processors see each span end at most once.
 */
package com.torlevik.meetingcall.videocall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A span that records its attributes, status and times, and hands itself to the span processors
 * when it ends. Changes after end are ignored.
 */
public final class RecordedSpan implements Span, FinishedSpan {
    public final String name;
    public final SpanContextInfo context;
    public final SpanContextInfo parentContext;
    public final SpanConfig scope;
    public final Tracer tracer;
    public final SpanRecorder limits;
    public final LinkedHashMap<String, String> attributes;
    public final long startEpochNanos;
    public long endEpochNanos;
    public int statusCode;
    public String statusMessage;
    public boolean ended;

    public RecordedSpan(String name, SpanContextInfo context, SpanContextInfo parentContext, SpanConfig scope,
                        Tracer tracer, SpanRecorder limits, Map<String, String> attributes, long startEpochNanos) {
        this.name = name;
        this.context = context;
        this.parentContext = parentContext;
        this.scope = scope;
        this.tracer = tracer;
        this.limits = limits;
        // Copying the map means later changes to the caller's map do not reach the span.
        this.attributes = new LinkedHashMap<>(attributes);
        this.startEpochNanos = startEpochNanos;
    }

    /**
     * Null or empty keys and null values are ignored; past the limit only existing keys change.
     */
    public static void putAttribute(Map<String, String> attributes, SpanRecorder limits, String key, String value) {
        if (key == null || key.isEmpty() || value == null) {
            return;
        }
        // With a limit of 2 and keys a and b already set, setting a again replaces its value but a
        // new key c is dropped. A null limits object means there is no cap.
        if (attributes.containsKey(key) || limits == null || attributes.size() < limits.maxNumberOfAttributes) {
            attributes.put(key, value);
        }
    }

    @Override
    public final SpanContextInfo getSpanContext() {
        return context;
    }

    @Override
    public final synchronized Span setAttribute(String key, String value) {
        if (!ended) {
            putAttribute(attributes, limits, key, value);
        }
        return this;
    }

    @Override
    public final synchronized Span setStatus(int statusCode, String description) {
        if (!ended) {
            this.statusCode = statusCode;
            this.statusMessage = description;
        }
        return this;
    }

    @Override
    public final void end() {
        synchronized (this) {
            if (ended) {
                return;
            }
            // Setting ended and the end time inside the lock makes a concurrent second end, or a
            // late setAttribute or setStatus, see the span as finished.
            ended = true;
            endEpochNanos = tracer.clock.now();
        }
        // Processors run after the lock is released, so other threads calling the span's
        // synchronized methods are not held up while the processors work.
        for (SpanProcessor processor : tracer.processors) {
            if (processor.isEndRequired()) {
                processor.onEnd(this);
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return "RecordedSpan{name=" + name + ", context=" + context + ", attributes=" + attributes
                + ", status=" + statusCode + ", ended=" + ended + "}";
    }
}
