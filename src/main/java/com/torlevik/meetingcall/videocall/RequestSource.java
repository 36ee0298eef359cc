package com.torlevik.meetingcall.videocall;

/**
 * Where a recorded request came from.
 */
public interface RequestSource {
}
