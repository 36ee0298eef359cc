package com.torlevik.meetingcall.videocall;

/**
 * A field of an export message: its protobuf field number and wire tag, and its JSON name. size
 * and headerSize are the encoded size of the tag.
 */
public final class NamedKey {
    public final int fieldNumber;
    public final int tag;
    public final String jsonName;
    public final int size;
    public final int headerSize;

    public NamedKey(int fieldNumber, int tag, String jsonName) {
        this.fieldNumber = fieldNumber;
        this.tag = tag;
        this.jsonName = jsonName;
        this.size = SizeUtil.varintSize(tag);
        this.headerSize = this.size;
    }

    public static NamedKey create(int fieldNumber, int tag, String jsonName) {
        return new NamedKey(fieldNumber, tag, jsonName);
    }

    public static NamedKey of(int fieldNumber, int tag, String jsonName) {
        return new NamedKey(fieldNumber, tag, jsonName);
    }

    public final String name() {
        return jsonName;
    }

    @Override
    public final String toString() {
        return jsonName;
    }
}
