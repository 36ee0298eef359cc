package com.torlevik.meetingcall.videocall;

/**
 * Builds one span: attributes and the parent context are set first, then startSpan starts it.
 */
public interface SpanBuilder {
    SpanBuilder setAttribute(String key, String value);

    SpanBuilder setParent(ArrayMap context);

    Span startSpan();
}
