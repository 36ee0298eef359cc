package com.torlevik.meetingcall.videocall;

/**
 * A checked failure with a message and an optional cause; the base of the remote-settings and
 * parse failures.
 */
public class ShapeException extends Exception {
    public ShapeException(String message) {
        super(message);
    }

    public ShapeException(String message, Throwable cause) {
        super(message, cause);
    }
}
