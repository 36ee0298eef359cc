/*
 * Marker interface that adds no members of its own to BaseCallback.
 */
package com.torlevik.meetingcall.videocall;

public interface CollectableMarker extends BaseCallback {
}
