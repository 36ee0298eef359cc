package com.torlevik.meetingcall.videocall;

/**
 * The application part of a crash-report session; AppInfoRecord holds the values.
 */
public abstract class AppInfoData {
}
