package com.torlevik.meetingcall.videocall;

/** Receives the outcome of one request: the response data, or the error. */
public interface ResponseEmitter {
    void onSuccess(String data);

    void onError(Throwable error);
}
