package com.torlevik.meetingcall.videocall;

/**
 * The values field of a key/value list.
 */
public final class AttributeKeys {
    public static final NamedKey ATTRIBUTES = NamedKey.of(1, 10, "values");
    public static final NamedKey KEY = NamedKey.of(1, 10, "key");
    public static final NamedKey VALUE = NamedKey.of(2, 18, "value");

    private AttributeKeys() {
    }
}
