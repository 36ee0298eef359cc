package com.torlevik.meetingcall.videocall;

/**
 * Adds no methods of its own to PendingRequest2.
 */
public interface PendingCallback extends PendingRequest2 {
}
