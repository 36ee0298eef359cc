/*
 * An immutable span identity whose valid flag is computed once, in the constructor, from the
 * format of both ids. INVALID is the shared instance whose ids fail that check.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The identity of a span: its trace id (32 hex digits), its span id (16 hex digits) and whether
 * it is sampled. Ids of zeros only are invalid.
 */
public final class SpanContextInfo {
    public static final String INVALID_TRACE_ID = "00000000000000000000000000000000";
    public static final String INVALID_SPAN_ID = "0000000000000000";
    public static final SpanContextInfo INVALID = new SpanContextInfo(INVALID_TRACE_ID, INVALID_SPAN_ID, false);

    public final String traceId;
    public final String spanId;
    public final boolean sampled;
    public final boolean valid;

    public SpanContextInfo(String traceId, String spanId, boolean sampled) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.sampled = sampled;
        this.valid = isValidId(traceId, 32) && isValidId(spanId, 16);
    }

    /**
     * Accepts only lowercase hex of exactly the given length with at least one non-zero digit.
     * "000000000000000a" passes for length 16. "000000000000000A" fails on the 'A'. A null or
     * wrong-length id fails at once.
     */
    public static boolean isValidId(String id, int length) {
        if (id == null || id.length() != length) {
            return false;
        }
        boolean nonZero = false;
        for (int i = 0; i < length; i++) {
            char c = id.charAt(i);
            if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'f')) {
                return false;
            }
            // Records whether any digit was non-zero. The loop still visits every character, so a
            // bad character later in the string is still rejected.
            nonZero |= c != '0';
        }
        return nonZero;
    }

    public final boolean isSampled() {
        return sampled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpanContextInfo)) {
            return false;
        }
        SpanContextInfo other = (SpanContextInfo) obj;
        // valid is left out of the comparison because it follows from the two ids.
        return traceId.equals(other.traceId) && spanId.equals(other.spanId) && sampled == other.sampled;
    }

    @Override
    public final int hashCode() {
        return (traceId.hashCode() * 31 + spanId.hashCode()) * 31 + (sampled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SpanContext{traceId=" + traceId + ", spanId=" + spanId + ", sampled=" + sampled + "}";
    }
}
