package com.torlevik.meetingcall.videocall;

/**
 * The handle that a stateful object keeps its state under.
 */
public interface StateHandle {
}
