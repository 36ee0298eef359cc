package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes one custom key and value of a crash-report event. CustomAttribute has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class CustomAttributeEncoder implements ObjectEncoder {
    public static final CustomAttributeEncoder INSTANCE = new CustomAttributeEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A CustomAttribute has no field to write.
    }
}
