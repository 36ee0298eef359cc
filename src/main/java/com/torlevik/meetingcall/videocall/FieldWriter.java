/*
 * Writes typed values under field descriptors; each method returns a FieldWriter, so calls can be
 * chained, and any may throw IOException.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public interface FieldWriter {

    FieldWriter writeLong(FieldDescriptor field, long value) throws IOException;

    FieldWriter writeInt(FieldDescriptor field, int value) throws IOException;

    FieldWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException;

    FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException;

}
