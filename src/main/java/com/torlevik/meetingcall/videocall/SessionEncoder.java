package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes each field of a session record to the encoder context.
 */
public final class SessionEncoder implements FieldEncoder {

    /**
     * Shared instance; the encoder keeps no per-call state.
     */
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    public static final FieldKey GENERATOR_KEY = FieldKey.of("generator");
    public static final FieldKey IDENTIFIER_KEY = FieldKey.of("identifier");
    public static final FieldKey STARTED_AT_KEY = FieldKey.of("startedAt");
    public static final FieldKey ENDED_AT_KEY = FieldKey.of("endedAt");
    public static final FieldKey CRASHED_KEY = FieldKey.of("crashed");
    public static final FieldKey APP_KEY = FieldKey.of("app");
    public static final FieldKey USER_KEY = FieldKey.of("user");
    public static final FieldKey OS_KEY = FieldKey.of("os");
    public static final FieldKey DEVICE_KEY = FieldKey.of("device");
    public static final FieldKey EVENTS_KEY = FieldKey.of("events");
    public static final FieldKey GENERATOR_TYPE_KEY = FieldKey.of("generatorType");

    /**
     * Writes fields in a fixed order. startedAt is written as a long, crashed as a boolean and
     * generatorType as an int; every other field goes through addValue.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SessionRecord session = (SessionRecord) obj;
        FieldWriter encoderContext = (FieldWriter) obj2;
        encoderContext.addValue(GENERATOR_KEY, session.generator);
        Charset charset = EncodingDefaults.CHARSET;
        // The identifier is written as bytes in EncodingDefaults.CHARSET rather than as a string;
        // a null identifier throws NullPointerException here.
        encoderContext.addValue(IDENTIFIER_KEY, session.identifier.getBytes(charset));
        encoderContext.addLong(STARTED_AT_KEY, session.startedAt);
        encoderContext.addValue(ENDED_AT_KEY, session.endedAt);
        encoderContext.addBoolean(CRASHED_KEY, session.crashed);
        encoderContext.addValue(APP_KEY, session.app);
        encoderContext.addValue(USER_KEY, session.user);
        encoderContext.addValue(OS_KEY, session.os);
        encoderContext.addValue(DEVICE_KEY, session.device);
        encoderContext.addValue(EVENTS_KEY, session.events);
        encoderContext.addInt(GENERATOR_TYPE_KEY, session.generatorType);
    }
}
