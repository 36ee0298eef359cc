package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Writes the fields of one value to a target (a FieldWriter for objects).
 */
public interface ObjectEncoder {
    void encode(Object value, Object target) throws IOException;
}
