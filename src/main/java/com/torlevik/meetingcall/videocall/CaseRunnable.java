/*
 * A Runnable that carries one request and its error so the error reaches the request on whatever
 * thread runs it; run reads neither source nor kind.
 */
package com.torlevik.meetingcall.videocall;

/** Hands a request's error to the request (kind 8). */
public final class CaseRunnable implements Runnable {
    public final ApiCallRunnable source;
    public final ApiRequest request;
    public final ApiError error;
    public final int kind;

    public CaseRunnable(ApiCallRunnable source, ApiRequest request, ApiError error, int kind) {
        this.source = source;
        this.request = request;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.deliverError(error);
    }
}
