package com.torlevik.meetingcall.videocall;

/**
 * A request that failed before a response arrived: an {@link ApiError} with the exception.
 */
public class NetworkError extends ApiError {
    public NetworkError(Exception cause) {
        super(cause);
    }
}
