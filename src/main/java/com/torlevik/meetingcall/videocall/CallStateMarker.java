/*
 * Empty marker interface declaring no methods, used purely as a type.
 */
package com.torlevik.meetingcall.videocall;

public interface CallStateMarker {
}
