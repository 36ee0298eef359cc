/*
 * Wraps a span context and ignores every write. The setters return this so chained calls still
 * work, and end does nothing.
 */
package com.torlevik.meetingcall.videocall;

/**
 * A span that records nothing: it only carries a span context, for example a parent's.
 */
public final class NonRecordingSpan implements Span {
    /**
     * One shared instance over SpanContextInfo.INVALID, for places that need a span but have no
     * valid context.
     */
    public static final NonRecordingSpan INVALID = new NonRecordingSpan(SpanContextInfo.INVALID);

    public final SpanContextInfo context;

    public NonRecordingSpan(SpanContextInfo context) {
        this.context = context;
    }

    @Override
    public final SpanContextInfo getSpanContext() {
        return context;
    }

    @Override
    public final Span setAttribute(String key, String value) {
        return this;
    }

    @Override
    public final Span setStatus(int statusCode, String description) {
        return this;
    }

    @Override
    public final void end() {
    }

    @Override
    public final String toString() {
        return "NonRecordingSpan{" + context + "}";
    }
}
