package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public final class ContentEncoder implements ObjectEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    /**
     * Writes the content string under the "content" key; holders other than SimpleContentHolder
     * throw ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ContentHolder contentHolder = (ContentHolder) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        String content = ((SimpleContentHolder) contentHolder).content;
        fieldWriter.writeObject(CONTENT_KEY, content);
    }
}
