/*
 * Captures a request and its decoded result, so deliverResponse runs later on whatever thread
 * executes this runnable.
 */
package com.torlevik.meetingcall.videocall;

/** Hands the decoded result to the request. */
public final class ResultDeliveryRunnable implements Runnable {
    public final ApiRequest request;
    public final ApiResult result;

    public ResultDeliveryRunnable(ApiRequest request, ApiResult result) {
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        request.deliverResponse(result);
    }
}
