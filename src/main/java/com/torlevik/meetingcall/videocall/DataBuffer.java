package com.torlevik.meetingcall.videocall;

import java.io.IOException;

import okio.Buffer;

/**
 * Bytes in memory: readFully takes all the bytes of a source, readString gives them back as
 * UTF-8 text and empties the buffer.
 */
public final class DataBuffer {
    public final Buffer bytes = new Buffer();

    public void readFully(ByteSource source) throws IOException {
        this.bytes.writeAll(source.source);
    }

    public String readString() {
        return this.bytes.readUtf8();
    }
}
