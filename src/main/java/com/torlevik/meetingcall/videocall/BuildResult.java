package com.torlevik.meetingcall.videocall;

/**
 * What a builder builds.
 */
public interface BuildResult {
}
