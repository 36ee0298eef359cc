package com.torlevik.meetingcall.videocall;

/**
 * What a Provider provides.
 */
public interface Result {
}
