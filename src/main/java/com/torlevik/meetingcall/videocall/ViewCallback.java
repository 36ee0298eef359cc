package com.torlevik.meetingcall.videocall;

/**
 * Tells where a metrics view was registered.
 */
public interface ViewCallback {
}
