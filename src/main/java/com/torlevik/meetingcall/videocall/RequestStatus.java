package com.torlevik.meetingcall.videocall;

/**
 * The status of a recorded request.
 */
public interface RequestStatus {
}
