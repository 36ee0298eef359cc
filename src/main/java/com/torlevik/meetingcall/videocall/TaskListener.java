package com.torlevik.meetingcall.videocall;

/**
 * A listener of a task's outcome (ResultCallback5 is one).
 */
public interface TaskListener {
}
