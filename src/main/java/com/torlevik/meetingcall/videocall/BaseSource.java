package com.torlevik.meetingcall.videocall;

/**
 * Base of source interfaces; declares nothing.
 */
public interface BaseSource {
}
