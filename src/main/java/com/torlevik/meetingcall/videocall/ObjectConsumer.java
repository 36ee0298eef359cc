package com.torlevik.meetingcall.videocall;

/**
 * Takes one value.
 */
public interface ObjectConsumer {
    void accept(Object value);
}
