package com.torlevik.meetingcall.videocall;

/**
 * A span as span processors see it when it ends.
 */
public interface FinishedSpan {
    SpanContextInfo getSpanContext();
}
