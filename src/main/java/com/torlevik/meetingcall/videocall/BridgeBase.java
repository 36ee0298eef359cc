package com.torlevik.meetingcall.videocall;

/**
 * Base of bridge interfaces; declares nothing.
 */
public interface BridgeBase {
}
