/*
 * Declares a sink over a BodyBuffer that is also a WritableByteChannel; its writers for bytes,
 * numbers, text, byte strings and arrays return the sink so calls can chain.
 */
package com.torlevik.meetingcall.videocall;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

/**
 * Buffered sink that is also a writable byte channel.
 */
public interface BufferSink extends Sink, WritableByteChannel {
    BodyBuffer buffer();

    BufferSink emit();

    BufferSink writeByte(int value);

    BufferSink writeShort(int value);

    BufferSink writeInt(int value);

    BufferSink emitCompleteSegments();

    BufferSink writeUtf8(String text);

    BufferSink writeByteString(ByteString frame);

    /**
     * Returns a long rather than the sink, so it ends a chain.
     */
    long writeAll(StreamSource source);

    BufferSink writeDecimalLong(long value);

    BufferSink writeRange(int offset, byte[] bytes, int byteCount);

    BufferSink writeByteArray(byte[] bytes);

    OutputStream outputStream();

    BufferSink writeLong(long value);

    @Override
    void flush();
}
