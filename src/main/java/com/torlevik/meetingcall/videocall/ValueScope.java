package com.torlevik.meetingcall.videocall;

/**
 * The view that a metric is described by.
 */
public interface ValueScope {
}
