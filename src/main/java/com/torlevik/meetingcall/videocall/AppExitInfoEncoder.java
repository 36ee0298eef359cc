package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the app-exit record of a crash-report event. AppExitInfo has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class AppExitInfoEncoder implements ObjectEncoder {
    public static final AppExitInfoEncoder INSTANCE = new AppExitInfoEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A AppExitInfo has no field to write.
    }
}
