package com.torlevik.meetingcall.videocall;

/**
 * Builds the tracer of one instrumentation scope.
 */
public interface Builder {
    SpanFactory build();
}
