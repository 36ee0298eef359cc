package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the user part of a crash-report session. UserInfo has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class UserInfoEncoder implements ObjectEncoder {
    public static final UserInfoEncoder INSTANCE = new UserInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A UserInfo has no field to write.
    }
}
