/*
 * Attributes from setAttribute and a parent from setParent are held until startSpan. When no
 * parent was set, startSpan falls back to the current context. The tracer supplies the ids, the
 * sampling decision and the start time. Each span processor that asks for start events is told of
 * every recorded span.
 */
package com.torlevik.meetingcall.videocall;

import java.util.LinkedHashMap;

/**
 * Builds a recording span. The parent is the span stored in the given context (or in the current
 * one); a valid parent gives the new span its trace id, otherwise a new trace starts.
 */
public final class SpanBuilderImpl implements SpanBuilder {
    public final String name;
    public final SpanConfig scope;
    public final Tracer tracer;
    public final SpanRecorder limits;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public ArrayMap parent;

    public SpanBuilderImpl(String name, SpanConfig scope, Tracer tracer, SpanRecorder limits) {
        this.name = name;
        this.scope = scope;
        this.tracer = tracer;
        this.limits = limits;
    }

    @Override
    public final SpanBuilder setAttribute(String key, String value) {
        // putAttribute is given the limits, so the count of attributes gathered here is subject to
        // the recorder's cap.
        RecordedSpan.putAttribute(attributes, limits, key, value);
        return this;
    }

    @Override
    public final SpanBuilder setParent(ArrayMap context) {
        // A null context is ignored, so an earlier parent stays in place.
        if (context != null) {
            parent = context;
        }
        return this;
    }

    @Override
    public final Span startSpan() {
        ArrayMap parentContext = parent != null ? parent : MapLike.current();
        SpanContextInfo parentSpanContext = Span.fromContext(parentContext).getSpanContext();
        // Only a valid parent passes its trace id on; an invalid or absent parent gets a fresh
        // trace id. Every span always gets a new span id.
        String traceId = parentSpanContext.valid ? parentSpanContext.traceId : tracer.newTraceId();
        String spanId = tracer.newSpanId();
        // An unsampled span comes back as a NonRecordingSpan that is marked not sampled, and no
        // processor hears about it.
        if (!tracer.sampler.test(parentSpanContext)) {
            return new NonRecordingSpan(new SpanContextInfo(traceId, spanId, false));
        }
        RecordedSpan span = new RecordedSpan(name, new SpanContextInfo(traceId, spanId, true), parentSpanContext,
                scope, tracer, limits, attributes, tracer.clock.now());
        for (SpanProcessor processor : tracer.processors) {
            if (processor.isStartRequired()) {
                processor.onStart(parentContext, span);
            }
        }
        return span;
    }
}
