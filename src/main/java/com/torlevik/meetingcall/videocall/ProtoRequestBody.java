/*
 * OkHttp request body that writes a ProtoPayload as application/x-protobuf.
 */
package com.torlevik.meetingcall.videocall;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProtoRequestBody extends RequestBody {
    public final ProtoPayload node;
    public final int size;
    public static final MediaType CONTENT_TYPE = MediaType.parse("application/x-protobuf");

    public ProtoRequestBody(ProtoPayload node) {
        this.node = node;
        // The size is captured once. If the payload's size changes later, contentLength no longer
        // matches what writeTo writes.
        this.size = node.size;
    }

    @Override
    public final long contentLength() {
        return (long) this.size;
    }

    @Override
    public final MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        // The payload writes through the sink's OutputStream view.
        this.node.writeTo(sink.outputStream());
    }
}
