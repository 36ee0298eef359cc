package com.torlevik.meetingcall.videocall;

import java.io.InterruptedIOException;

/**
 * How long an I/O operation may take. throwIfReached fails when the thread was interrupted or
 * the deadline, if one is set, has passed.
 */
public class Timeout {
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
