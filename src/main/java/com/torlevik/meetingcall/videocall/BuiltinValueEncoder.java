package com.torlevik.meetingcall.videocall;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * Writes a plain value to a JsonWriter: kind 0 a String, kind 1 a Boolean.
 */
public final class BuiltinValueEncoder implements ObjectEncoder {
    public final int kind;

    public BuiltinValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        JsonWriter writer = (JsonWriter) target;
        switch (kind) {
            case 0:
                writer.value((String) value);
                return;
            default:
                writer.value(((Boolean) value).booleanValue());
        }
    }
}
