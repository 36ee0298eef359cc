package com.torlevik.meetingcall.videocall;

/**
 * Fields of an attribute value (AnyValue) that hold a double, bytes or an array of values.
 */
public final class TypeCodes {
    public static final NamedKey STRING = NamedKey.of(1, 10, "stringValue");
    public static final NamedKey DOUBLE = NamedKey.of(4, 33, "doubleValue");
    public static final NamedKey NODE = NamedKey.of(5, 42, "arrayValue");
    public static final NamedKey BYTES = NamedKey.of(7, 58, "bytesValue");

    private TypeCodes() {
    }
}
