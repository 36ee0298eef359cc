/*
 * Holds the cap on attributes per span. The no-argument constructor sets that cap to 128.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Limits of what one span records.
 */
public final class SpanRecorder {
    public final int maxNumberOfAttributes;

    public SpanRecorder() {
        this(128);
    }

    public SpanRecorder(int maxNumberOfAttributes) {
        this.maxNumberOfAttributes = maxNumberOfAttributes;
    }
}
