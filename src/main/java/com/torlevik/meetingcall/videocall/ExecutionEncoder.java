package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the execution state (threads, exception, signal, binaries) of a crash-report event. Execution has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class ExecutionEncoder implements ObjectEncoder {
    public static final ExecutionEncoder INSTANCE = new ExecutionEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A Execution has no field to write.
    }
}
