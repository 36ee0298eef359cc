package com.torlevik.meetingcall.videocall;

/**
 * Dispatches a payload to the receiver at index.
 */
public interface IndexedDispatcher {
    void dispatch(int index, Object payload);
}
