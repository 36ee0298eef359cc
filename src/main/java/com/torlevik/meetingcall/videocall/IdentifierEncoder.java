package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Writes a UserIdentifier's id under "identifier". The encoder keeps no state.
 */
public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        ((FieldWriter) target).writeObject(IDENTIFIER_KEY, ((UserIdentifier) value).identifier);
    }
}
