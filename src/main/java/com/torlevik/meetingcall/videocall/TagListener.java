package com.torlevik.meetingcall.videocall;

/**
 * Registered with each channel's PlayerManager to hear about that channel's user state.
 */
public interface TagListener {
}
