package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the app state of a crash-report event. EventApp has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class EventAppEncoder implements ObjectEncoder {
    public static final EventAppEncoder INSTANCE = new EventAppEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A EventApp has no field to write.
    }
}
