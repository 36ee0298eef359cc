/*
 * Marker interface with no members, usable only as a type tag.
 */
package com.torlevik.meetingcall.videocall;

public interface EmptyMarker2 {
}
