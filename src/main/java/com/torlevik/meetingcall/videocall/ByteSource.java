package com.torlevik.meetingcall.videocall;

import java.io.Closeable;
import java.io.IOException;

import okio.Source;

/**
 * A source of bytes, such as an HTTP response body.
 */
public final class ByteSource implements Closeable {
    public final Source source;

    public ByteSource(Source source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
