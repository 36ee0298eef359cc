package com.torlevik.meetingcall.videocall;

/**
 * A span of a trace: a named, timed step that carries attributes and a status. Telemetry hands it
 * out from its trace calls and callers pass it back as the parent of later spans.
 */
public interface Span {

    /**
     * The span stored in the context, or the invalid span when the context holds none.
     */
    static Span fromContext(ArrayMap context) {
        Object span = context == null ? null : context.get(Log2.SPAN_KEY);
        return span instanceof Span ? (Span) span : NonRecordingSpan.INVALID;
    }

    SpanContextInfo getSpanContext();

    Span setAttribute(String key, String value);

    /**
     * statusCode 2 marks the step as done, 3 as failed; other codes leave the status unset.
     */
    Span setStatus(int statusCode, String description);

    void end();
}
