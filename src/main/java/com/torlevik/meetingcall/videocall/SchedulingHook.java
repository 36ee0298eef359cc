package com.torlevik.meetingcall.videocall;

/**
 * Told when a deferred value's provider becomes available.
 */
public interface SchedulingHook {
    /**
     * Classes that take no part in the deferred-value hand-off keep this no-op.
     */
    default void onValueReady(InstanceProvider provider) {
    }
}
