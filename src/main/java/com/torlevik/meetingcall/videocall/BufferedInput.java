package com.torlevik.meetingcall.videocall;

import java.io.EOFException;
import java.io.IOException;

import okio.Source;

/**
 * A source read through a buffer: source gives the bytes, buffer holds those read so far.
 */
public final class BufferedInput {
    public final ByteSource source;
    public final DataBuffer buffer = new DataBuffer();

    public BufferedInput(Source source) {
        this.source = new ByteSource(source);
    }

    /**
     * Drops byteCount bytes; throws EOFException when the source ends first.
     */
    public void skip(long byteCount) throws IOException {
        while (byteCount > 0) {
            if (this.buffer.bytes.size() == 0 && this.source.source.read(this.buffer.bytes, 8192) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, this.buffer.bytes.size());
            this.buffer.bytes.skip(toSkip);
            byteCount -= toSkip;
        }
    }
}
