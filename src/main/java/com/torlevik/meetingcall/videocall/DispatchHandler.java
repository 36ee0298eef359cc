/*
 * Base for request dispatchers. A subclass sends a request with a token and an attempt number,
 * then reports the outcome through the string callback. It shares the logger, store and config set
 * at construction.
 */
package com.torlevik.meetingcall.videocall;

public abstract class DispatchHandler {

    public final com.onesignal.OSLogger dispatch;
    public final StateStore store;
    public final RequestConfig config;
    
    public DispatchHandler(com.onesignal.OSLogger dispatch, StateStore store, DefaultRequestConfig config)
    {
        this.dispatch = dispatch;
        this.store = store;
        this.config = config;
    }

    public abstract void dispatch(
            String token,
            int attempt,
            DispatchRequest request,
            StringResultCallback callback
    );
}
