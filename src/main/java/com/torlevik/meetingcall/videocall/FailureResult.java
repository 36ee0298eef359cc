/*
 * getFailure returns the exception stored in a ResultFailure value. Any other value, including
 * null, yields null because instanceof is false.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

public abstract class FailureResult implements Serializable {
    public static final int DEFAULT_STATE = 0;

    public static final Throwable getFailure(Object value) {
        Throwable result;
        if (value instanceof ResultFailure) {
            ResultFailure failure = (ResultFailure) value;
            result = failure.exception;
        } else {
            result = null;
        }
        return result;
    }
}
