package com.torlevik.meetingcall.videocall;

/**
 * A span of a trace: a named, timed step that carries attributes and a status. Telemetry hands it
 * out from its trace calls and callers pass it back as the parent of later spans.
 */
public interface PendingRequest2 {

    /**
     * The span stored in the context, or the invalid span when the context holds none.
     */
    static PendingRequest2 fromContext(ArrayMap context) {
        Object span = context == null ? null : context.get(Log2.SPAN_KEY);
        return span instanceof PendingRequest2 ? (PendingRequest2) span : NonRecordingSpan.INVALID;
    }

    SpanContextInfo getSpanContext();

    PendingRequest2 setAttribute(String key, String value);

    /**
     * statusCode 2 marks the step as done, 3 as failed; other codes leave the status unset.
     */
    PendingRequest2 setStatus(int statusCode, String description);

    void end();
}
