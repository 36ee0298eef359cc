package com.torlevik.meetingcall.videocall;

/**
 * Something animated that is told when its animator has ended.
 */
public interface AnimationTracker {
    void end();
}
