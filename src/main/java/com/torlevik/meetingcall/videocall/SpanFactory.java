package com.torlevik.meetingcall.videocall;

/**
 * A tracer: hands out span builders for the spans of one instrumentation scope.
 */
public interface SpanFactory {
    SpanBuilder spanBuilder(String name);
}
