package com.torlevik.meetingcall.videocall;

/**
 * The value a callback is given.
 */
public interface CallbackValue {
}
