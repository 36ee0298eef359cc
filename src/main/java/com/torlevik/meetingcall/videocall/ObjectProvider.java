package com.torlevik.meetingcall.videocall;

/**
 * Gives one value on each call.
 */
public interface ObjectProvider {
    Object get();
}
