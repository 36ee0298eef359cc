/*
 * Holds one sample's timestamp, source, kind, two double readings and an int of flags, all final
 * and set once by the constructor, which takes them in that order.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Immutable data holder for a single sample.
 */
public final class Sample
{
    public final double firstValue;
    public final double secondValue;

    public final long timestamp;
    public final SampleSource source;
    public final SampleKind kind;

    public final int flags;

    public Sample(long timestamp, SampleSource source, SampleKind kind, double firstValue, double secondValue, int flags)
    {
        this.timestamp = timestamp;
        this.source = source;
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flags = flags;
    }
}
