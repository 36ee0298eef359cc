package com.torlevik.meetingcall.videocall;

/**
 * A request that failed before a response arrived.
 */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
