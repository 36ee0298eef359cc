package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * One message of an export request. size is its encoded protobuf size in bytes; a subclass
 * writes its fields by overriding write (or accept).
 */
public abstract class Node {
    public final int size;

    protected Node(int size) {
        this.size = size;
    }

    /**
     * Writes this message's fields to writer.
     */
    public void accept(ValueWriter writer) throws IOException {
        write(writer);
    }

    public void write(ValueWriter writer) throws IOException {
        throw new UnsupportedOperationException(getClass().getName() + " writes no fields");
    }
}
