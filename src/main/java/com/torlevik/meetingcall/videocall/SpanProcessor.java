package com.torlevik.meetingcall.videocall;

/**
 * Gets the spans of a tracer provider as they start and end.
 */
public interface SpanProcessor {
    void onStart(ArrayMap parentContext, RecordedSpan span);

    boolean isStartRequired();

    void onEnd(FinishedSpan span);

    boolean isEndRequired();

    Completion forceFlush();

    Completion shutdown();
}
