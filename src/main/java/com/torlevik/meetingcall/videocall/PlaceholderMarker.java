package com.torlevik.meetingcall.videocall;

/**
 * Declares no members; implementing it only tags a type.
 */
public interface PlaceholderMarker {
    // Marker interface
}
