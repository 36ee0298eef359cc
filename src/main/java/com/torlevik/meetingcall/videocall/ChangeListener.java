package com.torlevik.meetingcall.videocall;

/**
 * Told when a lazily loaded value changes.
 */
public interface ChangeListener {
}
