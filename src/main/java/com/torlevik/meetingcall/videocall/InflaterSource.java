/*
 * Decompresses bytes pulled from a buffered source into a segmented sink with a
 * java.util.zip.Inflater. read repeats inflateInto until it yields bytes, the inflater reports the
 * end of its stream or a dictionary need, or the source runs dry. inflateInto hands the source's
 * head segment to the inflater and afterwards skips only the bytes the inflater consumed.
 */
package com.torlevik.meetingcall.videocall;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that inflates compressed data read from another source.
 */
public final class InflaterSource implements StreamSource {
    public final BufferedDataSource source;
    public final Inflater inflater;

    // Bytes handed to the inflater that have not yet been skipped in the source.
    public int bufferBytesHeldByInflater;

    public boolean closed;

    public InflaterSource(BufferedDataSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    /**
     * Reads inflated bytes into {@code sink}; returns -1 once the inflater is
     * finished or needs a dictionary.
     */
    @Override
    public final long read(BodyBuffer sink, long byteCount) {
        try {
            NullChecks.checkParameterNotNull(sink, "sink");
            do {
                // A zero return sends control to the end checks. While neither check ends the
                // stream, the loop retries as long as the source still has bytes.
                long bytesRead = inflateInto(sink, byteCount);
                if (bytesRead > 0) {
                    return bytesRead;
                }
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1;
                }
            } while (!this.source.exhausted());
            // The source ran out while the inflater still expected data, so the compressed stream
            // was cut short.
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final long inflateInto(BodyBuffer sink, long byteCount) {
        try {
            Inflater inflater = this.inflater;
            NullChecks.checkParameterNotNull(sink, "sink");
            // Negative counts are rejected, and a count of 0 returns before any segment is
            // reserved or any input is read.
            if ((byteCount >= 0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
            }
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            if (byteCount == 0) {
                return 0L;
            }
            try {
                Segment tail = sink.writableSegment(1);
                // toRead is capped at the tail's free room. With a tail limit of 100 and a
                // byteCount of 10000, at most Segment.SIZE - 100 bytes are inflated.
                int toRead = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
                // Input is refilled only once the inflater has used up what it holds, so unread
                // input is never replaced. The whole readable span of the head segment is handed
                // over.
                if (inflater.needsInput() && !this.source.exhausted()) {
                    Segment head = this.source.buffer().head;
                    NullChecks.checkNotNull(head);
                    int i = head.limit;
                    int i2 = head.pos;
                    int i3 = i - i2;
                    this.bufferBytesHeldByInflater = i3;
                    inflater.setInput(head.data, i2, i3);
                }
                int inflated = inflater.inflate(tail.data, tail.limit, toRead);
                int i4 = this.bufferBytesHeldByInflater;
                if (i4 != 0) {
                    // Consumed bytes are those held minus those still remaining. Holding 100 with
                    // 40 left skips 60 from the source and keeps 40 as held.
                    int remaining = i4 - inflater.getRemaining();
                    this.bufferBytesHeldByInflater -= remaining;
                    this.source.skip(remaining);
                }
                if (inflated > 0) {
                    tail.limit += inflated;
                    long j = sink.size;
                    long j2 = inflated;
                    sink.size = j + j2;
                    return j2;
                }
                // A tail that received nothing and holds no bytes is unlinked from the sink and
                // recycled, so the sink keeps no empty segment.
                if (tail.pos != tail.limit) {
                    return 0L;
                }
                sink.head = tail.pop();
                SegmentPool.recycle(tail);
                return 0L;
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() throws IOException {
        // The closed check makes a second close do nothing; the inflater is ended before the
        // source is closed.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
