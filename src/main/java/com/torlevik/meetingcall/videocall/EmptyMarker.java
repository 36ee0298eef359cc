package com.torlevik.meetingcall.videocall;

/**
 * Declares an interface with no methods, usable only as a type marker.
 */
public interface EmptyMarker {
}
