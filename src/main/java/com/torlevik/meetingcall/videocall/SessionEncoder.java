/*
 * Serializes a session record into a FieldWriter by writing its eleven fields in a fixed order,
 * each under its own named descriptor. The identifier is written as bytes in
 * EncodingDefaults.CHARSET. The start time, crashed flag and generator type go through the typed
 * long, boolean and int writers, and every other field goes through writeObject, which leaves its
 * encoding to the writer.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes each field of a session record to the encoder context.
 */
public final class SessionEncoder implements ObjectEncoder {

    /**
     * The encoder has no instance fields, so one shared instance serves every encode call.
     */
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    public static final FieldDescriptor GENERATOR_KEY = FieldDescriptor.of("generator");
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");
    public static final FieldDescriptor STARTED_AT_KEY = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor ENDED_AT_KEY = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor CRASHED_KEY = FieldDescriptor.of("crashed");
    public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
    public static final FieldDescriptor USER_KEY = FieldDescriptor.of("user");
    public static final FieldDescriptor OS_KEY = FieldDescriptor.of("os");
    public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
    public static final FieldDescriptor EVENTS_KEY = FieldDescriptor.of("events");
    public static final FieldDescriptor GENERATOR_TYPE_KEY = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SessionRecord session = (SessionRecord) value;
        FieldWriter encoderContext = (FieldWriter) target;
        encoderContext.writeObject(GENERATOR_KEY, session.generator);
        Charset charset = EncodingDefaults.CHARSET;
        // identifier must not be null, since getBytes is called on it directly.
        encoderContext.writeObject(IDENTIFIER_KEY, session.identifier.getBytes(charset));
        encoderContext.writeLong(STARTED_AT_KEY, session.startedAt);
        encoderContext.writeObject(ENDED_AT_KEY, session.endedAt);
        encoderContext.writeBoolean(CRASHED_KEY, session.crashed);
        encoderContext.writeObject(APP_KEY, session.app);
        encoderContext.writeObject(USER_KEY, session.user);
        encoderContext.writeObject(OS_KEY, session.os);
        encoderContext.writeObject(DEVICE_KEY, session.device);
        encoderContext.writeObject(EVENTS_KEY, session.events);
        encoderContext.writeInt(GENERATOR_TYPE_KEY, session.generatorType);
    }
}
