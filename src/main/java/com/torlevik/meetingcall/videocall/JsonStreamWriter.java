/*
 * Serializes a tree of Node values as JSON through one Jackson generator opened over the given
 * stream. Each typed write method emits one named field of the current object, using the key's
 * name as the field name. writeList and writeArray open a JSON array and wrap each element in its
 * own object through writeItem, where the element writes its fields back through this writer by
 * accept, so nesting recurses. Long values come out as quoted strings and byte arrays as UTF-8
 * text; close flushes and closes the generator.
 */
package com.torlevik.meetingcall.videocall;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Streaming JSON writer. Builds objects and arrays on the fly via Jackson.
 */
public final class JsonStreamWriter extends ValueWriter {
  /**
   * One factory is shared by every writer; a configured Jackson factory can create generators from
   * several threads.
   */
  public static final JsonFactory jsonFactory = new JsonFactory();
  public final JsonGenerator generator;

  public JsonStreamWriter(OutputStream stream) throws IOException {
    generator = jsonFactory.createGenerator(stream);
  }

  /** Writes the text as raw JSON; the bytes are not used. */
  @Override
  public final void writeRaw(String key, byte[] bytes) throws IOException {
    generator.writeRaw(key);
  }

  @Override
  public final void writeBoolean(NamedKey key, boolean v) throws IOException {
    generator.writeBooleanField(key.name(), v);
  }

  @Override
  public final void writeStringValue(NamedKey key, String v) throws IOException {
    generator.writeStringField(key.name(), v);
  }

  @Override
  public final void startObjectField(NamedKey key, int depth) throws IOException {
    // Opens a nested object field; depth is not used here, and the caller must pair each call with
    // endObject.
    generator.writeObjectFieldStart(key.name());
  }

  @Override
  public final void writeDouble(NamedKey key, double v) throws IOException {
    generator.writeNumberField(key.name(), v);
  }

  @Override
  public final void endObject() throws IOException {
    generator.writeEndObject();
  }

  /** Longs are written as JSON strings. */
  @Override
  public final void writeLong(NamedKey key, long v) throws IOException {
    generator.writeStringField(key.name(), Long.toString(v));
  }

  @Override
  public final void writeString(NamedKey key, String v) throws IOException {
    generator.writeStringField(key.name(), v);
  }

  @Override
  public final void writeBytesAsString(NamedKey key, byte[] v) throws IOException {
    generator.writeFieldName(key.name());
    // The bytes are decoded as UTF-8, so invalid sequences become replacement characters instead
    // of failing.
    generator.writeString(new String(v, StandardCharsets.UTF_8));
  }

  @Override
  public final void writeList(NamedKey key, List items) throws IOException {
    generator.writeArrayFieldStart(key.name());
    // The cast is unchecked: a non-Node element throws ClassCastException when reached, after the
    // array start has already been written.
    for (Node item : (List<Node>) items) {
      writeItem(item);
    }
    generator.writeEndArray();
  }

  @Override
  public final void writeIntField(NamedKey key, int v) throws IOException {
    generator.writeNumberField(key.name(), v);
  }

  @Override
  public final void writeLongString(NamedKey key, long v) throws IOException {
    // Uses the same string form as writeLong, so 12345678901 is written as "12345678901".
    generator.writeStringField(key.name(), Long.toString(v));
  }

  /**
   * Each element becomes an anonymous JSON object whose fields the element fills by calling back
   * into this writer.
   */
  public final void writeItem(Node item) throws IOException {
    generator.writeStartObject();
    item.accept(this);
    generator.writeEndObject();
  }

  @Override
  public final void writeArray(NamedKey key, Node[] items) throws IOException {
    generator.writeArrayFieldStart(key.name());
    for (Node item : items) {
      writeItem(item);
    }
    generator.writeEndArray();
  }

  @Override
  public final void writeIntValue(NamedKey key, IntValue v) throws IOException {
    generator.writeNumberField(key.name(), v.value());
  }

  @Override
  public final void close() throws IOException {
    generator.close();
  }
}
