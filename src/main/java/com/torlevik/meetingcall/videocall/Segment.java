package com.torlevik.meetingcall.videocall;

/**
 * A piece of a BodyBuffer: bytes data[pos..limit) are readable, data[limit..] is free space.
 * Segments of one buffer form a circular doubly linked list through next and prev.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
    }

    /**
     * Unlinks this segment from its list and returns the next one, or null when it was the only
     * one.
     */
    public Segment pop() {
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Links segment in after this one and returns it.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }
}
