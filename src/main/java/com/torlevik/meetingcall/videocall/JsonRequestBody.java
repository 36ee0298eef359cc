/*
 * Sends a Node as an OkHttp request body with the application/json media type, serialising it
 * directly into the sink.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class JsonRequestBody extends RequestBody {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
    public final Node payload;

    public JsonRequestBody(Node payload) {
        this.payload = payload;
    }

    @Override
    public final long contentLength() {
        // -1 tells OkHttp the length is unknown, so the body is streamed rather than sized in
        // advance.
        return -1L;
    }

    @Override
    public final MediaType contentType() {
        return JSON_MEDIA_TYPE;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // try-with-resources closes the writer whether writeItem returns or throws.
        try (JsonStreamWriter gen = new JsonStreamWriter(sink.outputStream())) {
            gen.writeItem(payload);
        }
    }
}
