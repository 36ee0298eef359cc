/*
 * Registers a clsId field descriptor when the class loads and exposes one shared encoder whose
 * encode passes the value to AnalyticsLogger.consume and casts the target to FieldWriter.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Encoder for the {@code clsId} field.
 */
public final class ClassIdEncoder implements ObjectEncoder
{
    public static final ClassIdEncoder INSTANCE = new ClassIdEncoder();

    static
    {
        FieldDescriptor.of("clsId");
    }

    @Override
    public final void encode(Object value, Object target)
    {
        AnalyticsLogger.consume(value);
        FieldWriter objectEncoderContext = (FieldWriter) target;
        throw null;
    }
}
