package com.torlevik.meetingcall.videocall;

import okhttp3.Response;

/** Hands the raw response to the request that asked for it. */
public final class ResponseDeliveryRunnable implements Runnable {
    public final ApiRequest request;
    public final Response response;

    public ResponseDeliveryRunnable(ApiRequest request, Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        request.deliverOkHttpResponse(response);
    }
}
