/*
 * Writes a thread record into a FieldWriter as three fields: name, importance and frames. The one
 * shared INSTANCE and the three field keys are created once at class load. encode casts its
 * arguments to ThreadRecordImpl and FieldWriter, so any other types throw ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public final class FrameInfoEncoder implements ObjectEncoder {
    public static final FrameInfoEncoder INSTANCE;
    public static final FieldDescriptor NAME_KEY;
    public static final FieldDescriptor IMPORTANCE_KEY;
    public static final FieldDescriptor FRAMES_KEY;

    static {
        FrameInfoEncoder encoder = new FrameInfoEncoder();
        INSTANCE = encoder;
        NAME_KEY = FieldDescriptor.of("name");
        IMPORTANCE_KEY = FieldDescriptor.of("importance");
        FRAMES_KEY = FieldDescriptor.of("frames");
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        ThreadRecord thread = (ThreadRecord) value;
        FieldWriter writer = (FieldWriter) target;
        ThreadRecordImpl record = (ThreadRecordImpl) thread;
        writer.writeObject(NAME_KEY, record.name);
        // Importance is written as an int, while name and frames go through the generic object
        // writer.
        writer.writeInt(IMPORTANCE_KEY, record.importance);
        writer.writeObject(FRAMES_KEY, record.frames);
    }
}
