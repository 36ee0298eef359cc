package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes one stack entry of a crash-report thread. ThreadInfo has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class ThreadInfoEncoder implements ObjectEncoder {
    public static final ThreadInfoEncoder INSTANCE = new ThreadInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A ThreadInfo has no field to write.
    }
}
