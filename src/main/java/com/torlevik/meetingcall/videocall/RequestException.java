/*
 * Checked exception that carries a message and, optionally, the cause that led to it.
 */
package com.torlevik.meetingcall.videocall;

public final class RequestException extends Exception {
    public RequestException(String str) {
        super(str);
    }

    public RequestException(String str, Throwable th) {
        super(str, th);
    }
}
