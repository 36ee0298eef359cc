package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the device state of a crash-report event. DeviceState has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class DeviceStateEncoder implements ObjectEncoder {
    public static final DeviceStateEncoder INSTANCE = new DeviceStateEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A DeviceState has no field to write.
    }
}
