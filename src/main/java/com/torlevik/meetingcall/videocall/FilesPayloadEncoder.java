package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Encodes the files attached to a crash report. FilesPayload has no fields, so the encoded object is empty. The encoder keeps no state.
 */
public final class FilesPayloadEncoder implements ObjectEncoder {
    public static final FilesPayloadEncoder INSTANCE = new FilesPayloadEncoder();

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A FilesPayload has no field to write.
    }
}
