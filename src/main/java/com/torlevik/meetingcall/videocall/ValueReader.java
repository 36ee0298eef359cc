package com.torlevik.meetingcall.videocall;

/**
 * Reads a number from a source: a plain number, or the first number of an array holding one.
 */
public final class ValueReader {
    private ValueReader() {
    }

    public static float readValue(ScalarSource source) throws ScaleException {
        int token = source.peek();
        if (token == ScalarSource.NUMBER) {
            return (float) source.nextDouble();
        }
        if (token == ScalarSource.BEGIN_ARRAY) {
            source.beginArray();
            float value = (float) source.nextDouble();
            source.endArray();
            return value;
        }
        throw new ScaleException("Unknown value type " + token);
    }
}
