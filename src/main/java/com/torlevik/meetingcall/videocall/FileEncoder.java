package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Writes a FileContents: its name under "filename" and its bytes under "contents". The encoder
 * keeps no state.
 */
public final class FileEncoder implements ObjectEncoder {
    public static final FileEncoder INSTANCE = new FileEncoder();
    public static final FieldDescriptor FILENAME_KEY = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_KEY = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        FileContents file = (FileContents) value;
        FieldWriter writer = (FieldWriter) target;
        writer.writeObject(FILENAME_KEY, file.filename);
        writer.writeObject(CONTENTS_KEY, file.contents);
    }
}
