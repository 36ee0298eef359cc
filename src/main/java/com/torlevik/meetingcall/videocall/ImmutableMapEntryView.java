/*
 * Marker interface that adds nothing to BaseCallback.
 */
package com.torlevik.meetingcall.videocall;

public interface ImmutableMapEntryView extends BaseCallback {
}
