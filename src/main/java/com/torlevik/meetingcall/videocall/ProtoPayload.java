/*
 * Wraps already encoded request bytes together with their length, so the size is known before
 * writing, and writes them to a stream in one call.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * An export request already encoded as protobuf bytes.
 */
public final class ProtoPayload {
    public final byte[] bytes;
    public final int size;

    public ProtoPayload(byte[] bytes) {
        this.bytes = bytes;
        this.size = bytes.length;
    }

    /**
     * I/O failures are rethrown unchecked, so callers need no throws clause but still see the
     * error.
     */
    public final void writeTo(OutputStream out) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
