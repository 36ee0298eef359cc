/*
 * Adds absolute seeking to ByteOrderedInput by marking the start of the underlying stream once, at
 * construction.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedInput {
    public SeekableByteOrderedDataInputStream(byte[] bArr) {
        super(bArr);
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        // Seeking backwards depends on reset, so streams without mark support are rejected.
        if (inputStream.markSupported()) {
            this.stream.mark(Integer.MAX_VALUE);
            return;
        }
        throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
    }

    public final void seek(long j) throws IOException {
        int i = this.offset;
        // A backward target resets to the mark and skips from 0; a forward one skips only the gap.
        // Example: offset 10, seek(4) resets and skips 4, while seek(25) skips 15.
        if (((long) i) > j) {
            this.offset = 0;
            this.stream.reset();
        } else {
            j -= (long) i;
        }
        skipBytes((int) j);
    }
}
