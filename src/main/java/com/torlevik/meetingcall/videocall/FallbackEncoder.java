package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Used for a type with no registered encoder: it always fails and names the type.
 */
public final class FallbackEncoder implements ObjectEncoder {
    public final int kind;

    public FallbackEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
