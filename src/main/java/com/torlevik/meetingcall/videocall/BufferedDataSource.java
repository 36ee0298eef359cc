package com.torlevik.meetingcall.videocall;

import java.io.EOFException;
import java.io.IOException;

/**
 * A source read through a buffer: bytes are taken from source into buffer as they are needed.
 */
public final class BufferedDataSource implements StreamSource {
    public final BodyBuffer buffer = new BodyBuffer();
    public final StreamSource source;
    public boolean closed;

    public BufferedDataSource(StreamSource source) {
        this.source = source;
    }

    public BodyBuffer buffer() {
        return this.buffer;
    }

    /**
     * True when the buffer is empty and the source has no more bytes.
     */
    public boolean exhausted() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        return this.buffer.size == 0 && this.source.read(this.buffer, Segment.SIZE) == -1;
    }

    /**
     * Drops byteCount bytes, reading them from the source as needed.
     */
    public void skip(long byteCount) throws EOFException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        while (byteCount > 0) {
            if (this.buffer.size == 0 && this.source.read(this.buffer, Segment.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public long read(BodyBuffer sink, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.size == 0 && this.source.read(this.buffer, Segment.SIZE) == -1) {
            return -1;
        }
        return this.buffer.read(sink, Math.min(byteCount, this.buffer.size));
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.source.close();
        this.buffer.skip(this.buffer.size);
    }
}
