package com.torlevik.meetingcall.videocall;

/**
 * Something whose work can end; a type tag that declares nothing.
 */
public interface Terminable {
}
