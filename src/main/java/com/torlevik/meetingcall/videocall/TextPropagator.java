package com.torlevik.meetingcall.videocall;

/**
 * Carries the current span across process boundaries as a W3C "traceparent" header.
 */
public final class TextPropagator {
    public static final TextPropagator INSTANCE = new TextPropagator();

    @Override
    public final String toString() {
        return "W3CTraceContextPropagator";
    }
}
