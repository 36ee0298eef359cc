package com.torlevik.meetingcall.videocall;

/**
 * Where a metric instrument or view was registered, for diagnostics.
 */
public interface SourceInfo {
    String describe();
}
