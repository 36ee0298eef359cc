/*
 * A key/value node whose string value sits inside a nested object; its encoded byte size is worked
 * out in the constructor and passed to Node.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * A key with a string value: {"key": key, "value": {"stringValue": value}}.
 */
public final class Attribute extends Node {
    public final String key;
    public final String value;

    public Attribute(String key, String value) {
        // The size is the key field, plus the value field's tag, plus the varint length prefix of
        // the nested object, plus the nested string field.
        super(ValueSizes.sizeOfString(AttributeKeys.KEY, key)
                + AttributeKeys.VALUE.size + SizeUtil.varintSize(ValueSizes.sizeOfString(TypeCodes.STRING, value))
                + ValueSizes.sizeOfString(TypeCodes.STRING, value));
        this.key = key;
        this.value = value;
    }

    @Override
    public final void write(ValueWriter writer) throws IOException {
        writer.writeString(AttributeKeys.KEY, key);
        // This nested length must match the one summed in the constructor, or the size given to
        // Node is wrong.
        writer.startObjectField(AttributeKeys.VALUE, ValueSizes.sizeOfString(TypeCodes.STRING, value));
        writer.writeString(TypeCodes.STRING, value);
        writer.endObject();
    }
}
