/*
 * Declares nothing of its own; implementing it means implementing BaseCallback.
 */
package com.torlevik.meetingcall.videocall;

public interface ComponentInterface extends BaseCallback {
}
