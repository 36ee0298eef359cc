package com.torlevik.meetingcall.videocall;

/**
 * Declares no members, so implementers gain only the type itself.
 */
public interface EventMarker {
}
