/*
 * Implements Sink in two modes fixed by the constructor. Mode 0 forwards to another Sink and wraps
 * every write, flush and close between an AsyncTimeout's enter and exit, so an expired timeout
 * becomes an exception. Mode 1 copies buffered bytes directly into an OutputStream and checks a
 * Timeout before each chunk. The fields timeout and stream hold different types depending on kind,
 * and each method switches on kind before casting them.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {
    /**
     * 0 for the AsyncTimeout-wrapped Sink and 1 for the OutputStream; every method casts the two
     * fields according to this value.
     */
    public final int kind;
    public final Object timeout;
    public final Object stream;

    /**
     * Here the timeout field stores the OutputStream and the stream field stores the Timeout, and
     * every mode-1 branch casts them that way round.
     */
    public TimeoutSink(OutputStream outputStream, Timeout timeout) {
        this.kind = 1;
        this.timeout = outputStream;
        this.stream = timeout;
    }

    public TimeoutSink(AsyncTimeout asyncTimeout, Sink sink) {
        this.kind = 0;
        this.timeout = asyncTimeout;
        this.stream = sink;
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.timeout;
                // The delegate's close runs between enter and exit. When exit reports expiry, an
                // IOException is replaced by a timeout exception that carries it. Any throwable,
                // including that replacement, passes through exit again in the outer handler
                // before propagating.
                asyncTimeout.enter();
                try {
                    try {
                        ((Sink) this.stream).close();
                    } catch (IOException e) {
                        IOException thrown = asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        throw thrown;
                    }
                } catch (Throwable th) {
                    asyncTimeout.exit();
                    throw th;
                }
                // A close that finished without error still fails if the timeout expired in the
                // meantime, with a timeout exception that has no cause.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            default:
                ((OutputStream) this.timeout).close();
                return;
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (this.kind) {
            case 0:
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.timeout;
                // Uses the same enter and exit handling as close, applied to the delegate's flush.
                asyncTimeout.enter();
                try {
                    try {
                        ((Sink) this.stream).flush();
                    } catch (IOException e) {
                        IOException thrown = asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        throw thrown;
                    }
                } catch (Throwable th) {
                    asyncTimeout.exit();
                    throw th;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            default:
                ((OutputStream) this.timeout).flush();
                return;
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // Mode 0 returns the AsyncTimeout itself; mode 1 returns the Timeout kept in the
                // stream field.
                return (AsyncTimeout) this.timeout;
            default:
                return (Timeout) this.stream;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((Sink) this.stream) + ")";
            default:
                return "sink(" + ((OutputStream) this.timeout) + ")";
        }
    }

    @Override
    public final void write(BodyBuffer source, long byteCount) throws IOException {
        switch (this.kind) {
            case 0:
                Checks.checkParameterNotNull(source, "source");
                // byteCount is checked against source.size before any bytes move.
                JsonUtils.checkOffsetAndCount(source.size, 0, byteCount);
                while (byteCount > 0) {
                    Segment head = source.head;
                    Checks.checkNotNull(head);
                    // Gather whole segments up to 64 KiB before each timed write.
                    long toCopy = 0;
                    // The 64 KiB limit is tested before a segment is added, so a batch can exceed
                    // it by up to one segment; with 8192-byte segments and byteCount 100000, the
                    // first batch is exactly 65536, made of eight segments.
                    while (true) {
                        if (toCopy >= 65536) {
                            break;
                        }
                        toCopy += (long) (head.limit - head.pos);
                        // Once the running total reaches byteCount it is cut down to byteCount, so
                        // a batch never takes more than was asked for.
                        if (toCopy >= byteCount) {
                            toCopy = byteCount;
                            break;
                        } else {
                            head = head.next;
                            Checks.checkNotNull(head);
                        }
                    }
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.timeout;
                    asyncTimeout.enter();
                    try {
                        try {
                            ((Sink) this.stream).write(source, toCopy);
                        } catch (IOException e) {
                            IOException thrown = asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                            throw thrown;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                    // Each pass starts its scan again from source.head.
                    byteCount -= toCopy;
                }
                return;
            default:
                Checks.checkParameterNotNull(source, "source");
                JsonUtils.checkOffsetAndCount(source.size, 0, byteCount);
                // The Timeout is checked through throwIfReached before every chunk, so an expired
                // deadline stops the copy between segments.
                while (byteCount > 0) {
                    ((Timeout) this.stream).throwIfReached();
                    Segment segment = source.head;
                    Checks.checkNotNull(segment);
                    // Each pass takes at most the head segment's unread bytes: with byteCount
                    // 10000 and an 8192-byte head, 8192 bytes and then 1808 are written.
                    int toCopy2 = (int) Math.min(byteCount, segment.limit - segment.pos);
                    ((OutputStream) this.timeout).write(segment.data, segment.pos, toCopy2);
                    segment.pos += toCopy2;
                    long j = (long) toCopy2;
                    byteCount -= j;
                    source.size -= j;
                    // A fully drained segment is unlinked from source and returned to SegmentPool.
                    if (segment.pos == segment.limit) {
                        source.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                }
                return;
        }
    }
}
