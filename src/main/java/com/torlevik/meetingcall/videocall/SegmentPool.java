/*
 * Holds unused segments as a stack linked through next. take pops the top segment, or makes a new
 * one when the pool is empty, and recycle pushes a segment back with pos and limit reset to 0.
 * Both methods are synchronized on the class.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Keeps a few unused segments to reuse, up to 64 KiB.
 */
public final class SegmentPool {
    public static final long MAX_SIZE = 64 * 1024;
    private static Segment next;
    private static long byteCount;

    private SegmentPool() {
    }

    public static synchronized Segment take() {
        Segment result = next;
        if (result == null) {
            return new Segment();
        }
        next = result.next;
        result.next = null;
        byteCount -= Segment.SIZE;
        return result;
    }

    public static synchronized void recycle(Segment segment) {
        // next is reused as the pool link, so only a segment already removed from its list is
        // accepted.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        // A full pool drops the segment: eight segments of 8192 bytes fill 65536, and a ninth
        // would exceed MAX_SIZE.
        if (byteCount + Segment.SIZE > MAX_SIZE) {
            return;
        }
        byteCount += Segment.SIZE;
        segment.next = next;
        segment.pos = 0;
        segment.limit = 0;
        next = segment;
    }
}
