package com.torlevik.meetingcall.videocall;

/**
 * The source of numeric values could not be read as expected.
 */
public class ScalarSourceException extends ScaleException {
    public ScalarSourceException(String message) {
        super(message);
    }
}
