package com.torlevik.meetingcall.videocall;

/**
 * Callback for the outcome of an asynchronous task.
 */
public interface FutureCallback {
    /**
     * Called with the cause when the task fails.
     */
    public void onFailure(Throwable e);

    /**
     * Called with the result when the task completes.
     */
    public void onSuccess(Object obj);
}
