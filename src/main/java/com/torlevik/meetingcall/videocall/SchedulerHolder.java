/*
 * Holds one process-wide dispatcher, built when this class first loads.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The shared default scheduler.
 */
public final class SchedulerHolder {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher("DefaultDispatcher");

    private SchedulerHolder() {
    }
}
