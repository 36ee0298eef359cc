package com.torlevik.meetingcall.videocall;

/**
 * Identifies the window a view is attached to; tokens compare by equals.
 */
public interface WindowToken {
}
