package com.torlevik.meetingcall.videocall;

/**
 * Field keys (field number, wire tag, name) of a serialized message.
 */
public abstract class TraceFieldKeys {
    /**
     * Wire tag = (field number << 3) | wire type. So 10, 18 and 26 are length-delimited fields 1
     * to 3, and 32 is varint field 4.
     */
    public final static NamedKey nameKey = NamedKey.of(1, 10, "name");
    public final static NamedKey versionKey = NamedKey.of(2, 18, "version");
    public final static NamedKey attributesKey = NamedKey.of(3, 26, "attributes");

    static {
        NamedKey.of(4, 32, "droppedAttributesCount");
    }
}
