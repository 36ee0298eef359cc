package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A timeout measured around one call: enter starts it, exit ends it and tells whether the call
 * took longer than timeoutNanos (0: no limit) or ran past the deadline.
 */
public class AsyncTimeout extends Timeout {
    public long timeoutNanos;
    private long enteredAt;
    private boolean inQueue;

    public final void enter() {
        if (this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        this.inQueue = true;
        this.enteredAt = System.nanoTime();
    }

    public final boolean exit() {
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        long now = System.nanoTime();
        if (this.timeoutNanos != 0 && now - this.enteredAt >= this.timeoutNanos) {
            return true;
        }
        return this.hasDeadline && this.deadlineNanoTime - now <= 0;
    }

    /**
     * The exception for a call that timed out, with cause (may be null) as its cause.
     */
    public final IOException _access$newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
