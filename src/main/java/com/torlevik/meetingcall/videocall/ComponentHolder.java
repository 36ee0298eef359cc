package com.torlevik.meetingcall.videocall;

/**
 * The crash reporter's native component, as a deferred provider hands it out.
 */
public interface ComponentHolder {
}
