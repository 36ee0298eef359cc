package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a value to a byte stream.
 */
public interface StreamEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}
