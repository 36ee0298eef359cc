package com.torlevik.meetingcall.videocall;

/** The success and error callbacks of one subscribed request; disposing it silences both. */
public final class CallbackPair {
    public final ConnectCallback onSuccess;
    public final ConnectCallback onError;
    public volatile boolean disposed;

    public CallbackPair(ConnectCallback onSuccess, ConnectCallback onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void dispose() {
        disposed = true;
    }
}
