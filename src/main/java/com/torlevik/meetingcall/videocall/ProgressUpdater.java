package com.torlevik.meetingcall.videocall;

/**
 * Saves the progress that running work reports.
 */
public interface ProgressUpdater {
}
