package com.torlevik.meetingcall.videocall;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream over a DataInputStream that counts the bytes read or skipped in offset.
 */
public class ByteOrderedInput extends InputStream {
    public final DataInputStream stream;
    public int offset;

    public ByteOrderedInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public ByteOrderedInput(InputStream inputStream) {
        this.stream = new DataInputStream(inputStream);
    }

    @Override
    public int read() throws IOException {
        int b = this.stream.read();
        if (b >= 0) {
            this.offset++;
        }
        return b;
    }

    /**
     * Skips exactly n bytes, or throws EOFException when the stream ends first.
     */
    public void skipBytes(int n) throws IOException {
        int skipped = 0;
        while (skipped < n) {
            int step = (int) this.stream.skip(n - skipped);
            if (step <= 0) {
                if (this.stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + n + " bytes.");
                }
                step = 1;
            }
            skipped += step;
        }
        this.offset += skipped;
    }
}
