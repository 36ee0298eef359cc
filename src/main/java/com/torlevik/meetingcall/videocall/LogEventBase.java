package com.torlevik.meetingcall.videocall;

/**
 * One event of a crash-report session; LogEvent holds the values.
 */
public abstract class LogEventBase {
}
