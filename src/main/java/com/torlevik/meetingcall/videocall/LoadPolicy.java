package com.torlevik.meetingcall.videocall;

/**
 * Decides when a lazily loaded value is loaded.
 */
public interface LoadPolicy {
}
