/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.torlevik.meetingcall.videocall;

public abstract class AbstractMarker {
}
