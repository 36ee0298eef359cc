/*
 * Holds a single static NameMapping, created when the class loads.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Analytics event name helpers.
 */
public final class EventNameUtils {
    public static final NameMapping mapping = new NameMapping();

    private EventNameUtils() {
    }
}
