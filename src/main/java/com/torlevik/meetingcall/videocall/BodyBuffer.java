package com.torlevik.meetingcall.videocall;

/**
 * Bytes in memory, held in a list of segments: head is the first segment, size the number of
 * readable bytes.
 */
public final class BodyBuffer {
    public Segment head;
    public long size;

    /**
     * The last segment, with room for at least minCapacity bytes; a new one is appended when
     * it has too little.
     */
    public Segment writableSegment(int minCapacity) {
        if (minCapacity < 1 || minCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (this.head == null) {
            Segment result = SegmentPool.take();
            this.head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = this.head.prev;
        if (tail.limit + minCapacity > Segment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    /**
     * Drops byteCount bytes from the front; throws when fewer are held.
     */
    public void skip(long byteCount) {
        if (byteCount > this.size) {
            throw new IllegalArgumentException("skip " + byteCount + " > size " + this.size);
        }
        while (byteCount > 0) {
            Segment segment = this.head;
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            this.size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            if (segment.pos == segment.limit) {
                this.head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
    }

    /**
     * Moves up to byteCount bytes from the front of this buffer to the end of sink; returns how
     * many were moved, or -1 when this buffer is empty.
     */
    public long read(BodyBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.size == 0) {
            return -1;
        }
        long toMove = Math.min(byteCount, this.size);
        long left = toMove;
        while (left > 0) {
            Segment from = this.head;
            Segment to = sink.writableSegment(1);
            int count = (int) Math.min(left, Math.min(from.limit - from.pos, Segment.SIZE - to.limit));
            System.arraycopy(from.data, from.pos, to.data, to.limit, count);
            from.pos += count;
            to.limit += count;
            left -= count;
            this.size -= count;
            sink.size += count;
            if (from.pos == from.limit) {
                this.head = from.pop();
                SegmentPool.recycle(from);
            }
        }
        return toMove;
    }
}
