package com.torlevik.meetingcall.videocall;

/**
 * Resumed once with the result of a suspended computation (a value or a ResultFailure).
 */
public interface Continuation2 {
    void resumeWith(Object result);
}
