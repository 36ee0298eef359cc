package com.torlevik.meetingcall.videocall;

/**
 * Receives recorded metric values.
 */
public interface ObserverContract {
    void recordValue(long startTimeNanos, EntrySet stackFrameSet, MapLike callbackCache);
}
