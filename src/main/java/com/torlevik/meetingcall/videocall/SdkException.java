/*
 * SDK-specific exception with a message and an optional cause, passed on to its parent type.
 */
package com.torlevik.meetingcall.videocall;

public final class SdkException extends ShapeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
