/*
 * ShapeException subtype that only passes its message to the superclass.
 */
package com.torlevik.meetingcall.videocall;

public final class ShapeParseException extends ShapeException {
    public ShapeParseException(String message) {
        super(message);
    }
}
