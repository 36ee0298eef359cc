package com.torlevik.meetingcall.videocall;

/**
 * Builds one span: attributes and the parent context are set first, then startSpan starts it.
 */
public interface Span {
    Span setAttribute(String key, String value);

    Span setParent(ArrayMap context);

    PendingRequest2 startSpan();
}
