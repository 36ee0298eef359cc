/*
 * Declares a callback interface extending BaseCallback with no added methods.
 */
package com.torlevik.meetingcall.videocall;

public interface ChatCallback extends BaseCallback {
}
