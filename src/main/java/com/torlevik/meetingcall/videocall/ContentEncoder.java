package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public final class ContentEncoder implements PayloadEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final EncodedField CONTENT_KEY = EncodedField.of("content");

    /**
     * Writes the content string under the "content" key; holders other than SimpleContentHolder
     * throw ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ContentHolder contentHolder = (ContentHolder) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        String content = ((SimpleContentHolder) contentHolder).content;
        fieldWriter.add(CONTENT_KEY, content);
    }
}
