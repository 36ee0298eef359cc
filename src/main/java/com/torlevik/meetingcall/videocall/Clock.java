package com.torlevik.meetingcall.videocall;

/**
 * A source of the current time.
 */
public interface Clock {
    /**
     * Nanoseconds since the epoch.
     */
    long now();
}
