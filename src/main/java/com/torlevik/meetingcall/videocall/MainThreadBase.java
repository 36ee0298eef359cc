package com.torlevik.meetingcall.videocall;

/**
 * Base of callbacks and small task objects that report a failure through onError. A subclass
 * that does not handle failures ignores them.
 */
public abstract class MainThreadBase {
    public void onError(Throwable throwable) {
    }
}
