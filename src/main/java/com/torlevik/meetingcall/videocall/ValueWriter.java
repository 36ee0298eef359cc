/*
 * Defines the writes an export message makes, one abstract method per field kind, for subclasses
 * that implement a single encoding. writeNode, the only concrete method, nests a message by
 * opening a field, letting the node write its own fields into this writer and closing it. Nested
 * nodes recurse the same way. Each startObjectField must be matched by one endObject.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.util.List;

/**
 * Writes the fields of export messages in one encoding.
 */
public abstract class ValueWriter implements AutoCloseable {

    public abstract void writeRaw(String text, byte[] bytes) throws IOException;

    public abstract void writeBoolean(NamedKey key, boolean value) throws IOException;

    public abstract void writeStringValue(NamedKey key, String value) throws IOException;

    /**
     * size is the node's precomputed encoded size, handed over before any of its contents are
     * written.
     */
    public abstract void startObjectField(NamedKey key, int size) throws IOException;

    public abstract void writeDouble(NamedKey key, double value) throws IOException;

    public abstract void endObject() throws IOException;

    public abstract void writeLong(NamedKey key, long value) throws IOException;

    public abstract void writeString(NamedKey key, String value) throws IOException;

    public abstract void writeBytesAsString(NamedKey key, byte[] value) throws IOException;

    public abstract void writeList(NamedKey key, List items) throws IOException;

    public abstract void writeIntField(NamedKey key, int value) throws IOException;

    public abstract void writeLongString(NamedKey key, long value) throws IOException;

    public abstract void writeArray(NamedKey key, Node[] items) throws IOException;

    public abstract void writeIntValue(NamedKey key, IntValue value) throws IOException;

    /**
     * Writes node as the nested message field key.
     */
    public void writeNode(NamedKey key, Node node) throws IOException {
        // Opens the field with node.size before the body, so the size must already match what
        // accept writes.
        startObjectField(key, node.size);
        // The node writes its own fields through this writer, which lets nodes nest to any depth.
        node.accept(this);
        // Closes the field opened above. Leaving it out would put later fields inside this node.
        endObject();
    }

    @Override
    public abstract void close() throws IOException;
}
