package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the exception of a crash-report event. ExceptionInfo has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class ExceptionInfoEncoder implements ObjectEncoder {
    public static final ExceptionInfoEncoder INSTANCE = new ExceptionInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A ExceptionInfo has no field to write.
    }
}
