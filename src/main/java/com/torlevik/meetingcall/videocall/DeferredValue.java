package com.torlevik.meetingcall.videocall;

/**
 * A value whose provider may arrive later; hooks added with addCallback run once it has.
 */
public interface DeferredValue {
    void addCallback(SchedulingHook hook);
}
