package com.torlevik.meetingcall.videocall;

/**
 * A property that can be read reflectively; declares nothing of its own.
 */
public interface ReflectiveProperty {
}
