/*
 * Declares a marker interface with no methods.
 */
package com.torlevik.meetingcall.videocall;

public interface EventMarker2 {
}
