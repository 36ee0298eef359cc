package com.torlevik.meetingcall.videocall;

/**
 * The owner of wrapped parts.
 */
public interface WrapperOwner {
}
