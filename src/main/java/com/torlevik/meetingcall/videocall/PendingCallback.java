package com.torlevik.meetingcall.videocall;

/**
 * Adds no methods of its own to Span.
 */
public interface PendingCallback extends Span {
}
