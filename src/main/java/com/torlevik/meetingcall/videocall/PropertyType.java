package com.torlevik.meetingcall.videocall;

/**
 * The values field of a key/value list of properties.
 */
public final class PropertyType {
    public static final NamedKey PROPERTIES = NamedKey.of(1, 10, "values");

    private PropertyType() {
    }
}
