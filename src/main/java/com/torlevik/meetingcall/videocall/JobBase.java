package com.torlevik.meetingcall.videocall;

/**
 * A job whose current state can be read.
 */
public interface JobBase {
    Object getState();
}
