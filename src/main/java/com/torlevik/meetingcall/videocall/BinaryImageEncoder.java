package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes one loaded binary of a crash-report event. BinaryImage has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class BinaryImageEncoder implements ObjectEncoder {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A BinaryImage has no field to write.
    }
}
