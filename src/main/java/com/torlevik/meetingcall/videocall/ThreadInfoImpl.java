package com.torlevik.meetingcall.videocall;

/**
 * The value class of ThreadInfo: one stack entry of a crash-report thread.
 */
public final class ThreadInfoImpl extends ThreadInfo {
}
