package com.torlevik.meetingcall.videocall;

/**
 * Base of callback interfaces; declares nothing.
 */
public interface BaseCallback {
}
