package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * A key with a value of any kind, given as the value's message: {"key": key, "value": {...}}.
 */
public final class Property extends Node {
    public final String key;
    public final Node value;

    public Property(String key, Node value) {
        super(ValueSizes.sizeOfString(AttributeKeys.KEY, key) + ValueSizes.sizeOfField(AttributeKeys.VALUE, value));
        this.key = key;
        this.value = value;
    }

    @Override
    public final void write(ValueWriter writer) throws IOException {
        writer.writeString(AttributeKeys.KEY, key);
        writer.writeNode(AttributeKeys.VALUE, value);
    }
}
