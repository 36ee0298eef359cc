/*
 * Computes how many bytes each kind of message field takes once encoded, so a length can be known
 * before writing. Empty or zero values count 0, except fixed64.
 */
package com.torlevik.meetingcall.videocall;

import java.nio.charset.StandardCharsets;

/**
 * Encoded protobuf sizes of message fields.
 */
public final class ValueSizes {
    private ValueSizes() {
    }

    public static int sizeOfField(NamedKey key, Node node) {
        // Key bytes, then the length as a varint, then the body. With key.size 1 and node.size
        // 300, this gives 1 + 2 + 300 = 303.
        return key.size + SizeUtil.varintSize(node.size) + node.size;
    }

    public static int sizeOfArray(NamedKey key, Node[] nodes) {
        int size = 0;
        for (Node node : nodes) {
            size += sizeOfField(key, node);
        }
        return size;
    }

    public static int sizeOfString(NamedKey key, String value) {
        // Null and empty strings take no space at all. Other strings count UTF-8 bytes, not chars:
        // "héllo" is 6 bytes, so with key.size 1 it takes 1 + 1 + 6 = 8.
        if (value == null || value.isEmpty()) {
            return 0;
        }
        return sizeOfBytes(key, value.getBytes(StandardCharsets.UTF_8).length);
    }

    public static int sizeOfBytes(NamedKey key, int length) {
        return length == 0 ? 0 : key.size + SizeUtil.varintSize(length) + length;
    }

    /**
     * Always counted, even for a zero value: the key plus 8 fixed bytes.
     */
    public static int sizeOfFixed64(NamedKey key) {
        return key.size + 8;
    }

    public static int sizeOfEnum(NamedKey key, IntValue value) {
        // A null value or number 0 counts as absent and takes no bytes.
        return value == null || value.number == 0 ? 0 : key.size + SizeUtil.varintSize(value.number);
    }
}
