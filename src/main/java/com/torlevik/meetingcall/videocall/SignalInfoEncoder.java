package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the signal of a crash-report event. SignalInfo has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class SignalInfoEncoder implements ObjectEncoder {
    public static final SignalInfoEncoder INSTANCE = new SignalInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A SignalInfo has no field to write.
    }
}
