/*
 * Encodes a content holder by writing its one content string under the "content" field of the
 * writer passed as target; a shared instance is exposed as INSTANCE.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public final class ContentEncoder implements ObjectEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        ContentHolder contentHolder = (ContentHolder) value;
        FieldWriter fieldWriter = (FieldWriter) target;
        // The cast expects a SimpleContentHolder; any other holder type throws ClassCastException
        // here.
        String content = ((SimpleContentHolder) contentHolder).content;
        fieldWriter.writeObject(CONTENT_KEY, content);
    }
}
