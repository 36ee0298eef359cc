package com.torlevik.meetingcall.videocall;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values as JSON with the encoders of an AdapterRegistry. A value whose class has an
 * ObjectEncoder in typeAdapters becomes a JSON object whose fields that encoder writes; a value
 * encoder of hierarchyAdapters (string, boolean, date) writes a plain value. Numbers, booleans,
 * enums (by name), byte arrays (Base64), arrays, collections and maps are written directly; any
 * other type goes to the registry's fallback encoder, which fails. With ignoreNullValues a null
 * field is left out; otherwise it is written as null.
 */
public final class JsonStreamEncoder implements StreamEncoder {
    public final AdapterRegistry registry;

    public JsonStreamEncoder(AdapterRegistry registry) {
        this.registry = registry;
    }

    public final void encode(Writer writer, Object value) throws IOException {
        JsonWriter jsonWriter = new JsonWriter(writer);
        new Context(jsonWriter).add(value);
        jsonWriter.flush();
    }

    @Override
    public final void encode(Object value, OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        encode(writer, value);
        writer.flush();
    }

    /** The FieldWriter handed to object encoders: each field becomes a name/value pair. */
    public final class Context implements FieldWriter {
        public final JsonWriter writer;

        public Context(JsonWriter writer) {
            this.writer = writer;
        }

        @Override
        public final FieldWriter writeLong(FieldDescriptor field, long value) throws IOException {
            writer.name(field.name).value(value);
            return this;
        }

        @Override
        public final FieldWriter writeInt(FieldDescriptor field, int value) throws IOException {
            writer.name(field.name).value(value);
            return this;
        }

        @Override
        public final FieldWriter writeBoolean(FieldDescriptor field, boolean value) throws IOException {
            writer.name(field.name).value(value);
            return this;
        }

        @Override
        public final FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException {
            if (value == null && registry.ignoreNullValues) {
                return this;
            }
            writer.name(field.name);
            add(value);
            return this;
        }

        /** Writes one value in the place the writer is at. */
        public final void add(Object value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            Class cls = value.getClass();
            ObjectEncoder objectEncoder = (ObjectEncoder) registry.typeAdapters.get(cls);
            if (objectEncoder != null) {
                writer.beginObject();
                objectEncoder.encode(value, this);
                writer.endObject();
                return;
            }
            ObjectEncoder valueEncoder = valueEncoderFor(cls);
            if (valueEncoder != null) {
                valueEncoder.encode(value, writer);
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else if (value instanceof Boolean) {
                writer.value(((Boolean) value).booleanValue());
            } else if (value instanceof CharSequence) {
                writer.value(value.toString());
            } else if (value instanceof Enum) {
                writer.value(((Enum) value).name());
            } else if (value instanceof byte[]) {
                writer.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
            } else if (value instanceof Map) {
                writer.beginObject();
                for (Object entry : ((Map) value).entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    writer.name(String.valueOf(e.getKey()));
                    add(e.getValue());
                }
                writer.endObject();
            } else if (value instanceof Collection) {
                writer.beginArray();
                for (Object element : (Collection) value) {
                    add(element);
                }
                writer.endArray();
            } else if (cls.isArray()) {
                writer.beginArray();
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    add(Array.get(value, i));
                }
                writer.endArray();
            } else {
                registry.objectAdapter.encode(value, this);
            }
        }

        private ObjectEncoder valueEncoderFor(Class cls) {
            ObjectEncoder exact = (ObjectEncoder) registry.hierarchyAdapters.get(cls);
            if (exact != null) {
                return exact;
            }
            for (Object entry : registry.hierarchyAdapters.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (((Class) e.getKey()).isAssignableFrom(cls)) {
                    return (ObjectEncoder) e.getValue();
                }
            }
            return null;
        }
    }
}
