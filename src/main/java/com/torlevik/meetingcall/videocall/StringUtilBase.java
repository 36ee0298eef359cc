package com.torlevik.meetingcall.videocall;

/**
 * Base of the static string helpers; declares nothing.
 */
public abstract class StringUtilBase {
}
