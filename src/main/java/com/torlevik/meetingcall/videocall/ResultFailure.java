/*
 * Wraps the exception of a failed computation. Two failures are equal when their exceptions are
 * equal, and the hash follows the exception's hash.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

/**
 * The value of a computation that failed: it holds the exception.
 */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // The exception must be non-null, or equals and hashCode throw NullPointerException.
        return other instanceof ResultFailure && exception.equals(((ResultFailure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ')';
    }
}
