/*
 * A mutable flag paired with a long timestamp, starting as false and zero, with no
 * synchronization.
 */
package com.torlevik.meetingcall.videocall;

public final class TimedFlag {
    public boolean enabled;
    public long timestamp;
}
