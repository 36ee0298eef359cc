/*
 * Declares a marker annotation with no elements and default retention.
 */
package com.torlevik.meetingcall.videocall;

public @interface CallFlag {
}
