/*
 * Abstract subclass of BaseTask that adds no members of its own.
 */
package com.torlevik.meetingcall.videocall;

public abstract class AbstractBaseTask extends BaseTask {
}
