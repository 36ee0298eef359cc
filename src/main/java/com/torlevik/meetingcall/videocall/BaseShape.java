/*
 * Declares an empty abstract subclass of JsonUtils with no added members.
 */
package com.torlevik.meetingcall.videocall;

public abstract class BaseShape extends JsonUtils {
}
