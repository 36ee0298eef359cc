package com.torlevik.meetingcall.videocall;

/**
 * Sizes of protobuf encodings.
 */
public final class SizeUtil {
    private SizeUtil() {
    }

    /**
     * The bytes a varint takes; a negative int takes 10, as it is sign-extended to 64 bits.
     */
    public static int varintSize(int value) {
        if (value < 0) {
            return 10;
        }
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
