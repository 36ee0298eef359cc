package com.torlevik.meetingcall.videocall;

import okhttp3.Response;

/** The outcome of an HTTP request: the decoded result, or the error. */
public final class ApiResult {
    public final Object result;
    public final ApiError error;
    public Response response;

    private ApiResult(Object result, ApiError error) {
        this.result = result;
        this.error = error;
    }

    public ApiResult(ApiError error) {
        this(null, error);
    }

    public static ApiResult success(Object result) {
        return new ApiResult(result, null);
    }
}
