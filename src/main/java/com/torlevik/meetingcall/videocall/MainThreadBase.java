package com.torlevik.meetingcall.videocall;

/**
 * Base of callbacks and small task objects that report a failure through onError. A subclass
 * that does not handle failures ignores them.
 */
public abstract class MainThreadBase {
    public void onError(Throwable throwable) {
    }

    /**
     * Called with the result when the work succeeds; a subclass that does not use results
     * ignores it.
     */
    public void onLoaded(Object result) {
    }
}
