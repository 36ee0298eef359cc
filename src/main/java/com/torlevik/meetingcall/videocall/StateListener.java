package com.torlevik.meetingcall.videocall;

/**
 * Declares no methods, so implementers take on no obligations.
 */
public interface StateListener {
}
