/*
 * Writes the five fields of a log event, in a fixed order, to a FieldWriter, using one shared
 * descriptor for each field name.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Stateless shared encoder. value must be a LogEvent and target a FieldWriter, or the casts fail.
 */
public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * Field names used by encode; each descriptor is created once and reused for every event.
     */
    public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        LogEventBase logEventBase = (LogEventBase) value;
        FieldWriter fieldWriter = (FieldWriter) target;
        // value is cast twice, first to LogEventBase and then to LogEvent, and the second cast
        // fails for any other LogEventBase subtype.
        LogEvent logEvent = (LogEvent) logEventBase;
        // Only timestamp is written as a long; the other four fields go through writeObject, so
        // their encoding depends on the writer.
        fieldWriter.writeLong(TIMESTAMP_KEY, logEvent.timestamp);
        fieldWriter.writeObject(TYPE_KEY, logEvent.type);
        fieldWriter.writeObject(APP_KEY, logEvent.app);
        fieldWriter.writeObject(DEVICE_KEY, logEvent.device);
        fieldWriter.writeObject(LOG_KEY, logEvent.log);
    }
}
