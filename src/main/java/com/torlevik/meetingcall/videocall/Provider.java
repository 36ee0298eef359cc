package com.torlevik.meetingcall.videocall;

/**
 * Provides a result on each call.
 */
public interface Provider {
    Result provide();
}
