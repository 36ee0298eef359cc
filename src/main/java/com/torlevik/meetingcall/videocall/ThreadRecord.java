package com.torlevik.meetingcall.videocall;

/**
 * One thread of a crash-report event; ThreadRecordImpl holds the values.
 */
public abstract class ThreadRecord {
}
