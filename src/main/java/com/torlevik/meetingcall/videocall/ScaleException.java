package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * A value could not be read from its source.
 */
public class ScaleException extends IOException {
    public ScaleException(String message) {
        super(message);
    }
}
