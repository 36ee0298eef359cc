package com.torlevik.meetingcall.videocall;

/**
 * Base of task types; declares nothing.
 */
public abstract class BaseTask {
}
