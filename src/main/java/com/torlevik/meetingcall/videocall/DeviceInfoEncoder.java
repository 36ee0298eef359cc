package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the device part of a crash-report session. DeviceInfoImpl has no fields, so the encoded
 * object is empty. The encoder keeps no state.
 */
public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A DeviceInfoImpl has no field to write.
    }
}
