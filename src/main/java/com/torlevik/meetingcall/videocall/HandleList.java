package com.torlevik.meetingcall.videocall;

/**
 * A list of handles, itself a state handle.
 */
public class HandleList implements StateHandle {
}
