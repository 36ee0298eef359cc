package com.torlevik.meetingcall.videocall;

/**
 * One app session of a crash report; SessionRecord holds the values.
 */
public abstract class Session {
}
