/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package com.torlevik.meetingcall.videocall;

public interface MeetingEventListener {
}
