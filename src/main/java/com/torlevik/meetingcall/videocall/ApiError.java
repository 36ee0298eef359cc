package com.torlevik.meetingcall.videocall;

import okhttp3.Response;

/** A failed HTTP request: the server's error response (code and body) or the exception. */
public class ApiError extends Exception {
    public Response response;
    public String errorBody;
    public int errorCode;
    public String errorDetail;

    public ApiError(Response response) {
        this.response = response;
    }

    public ApiError(Exception cause) {
        super(cause);
    }
}
