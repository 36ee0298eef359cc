/*
 * Declares no members, so implementing it only tags a type.
 */
package com.torlevik.meetingcall.videocall;

public interface Marker {
}
