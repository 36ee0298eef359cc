/*
 * Declares a marker interface that adds nothing beyond BaseCallback.
 */
package com.torlevik.meetingcall.videocall;

public interface ExtendedMarker extends BaseCallback {
}
