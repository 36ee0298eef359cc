/*
 * A one-shot future whose outcome is pushed in from outside by set, setException or cancel rather
 * than computed. All three go through complete, which under one private lock lets only the first
 * call record the outcome and wakes every thread blocked in get. Both get methods wait on that
 * same lock until done and then read the outcome through result.
 */
package com.torlevik.meetingcall.videocall;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once from outside: by set with a value, by setException with a failure,
 * or by cancel. Later attempts are ignored and return false.
 */
public abstract class AbstractFutureBase implements Future {
    private final Object lock = new Object();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable throwable) {
        // A null failure is refused so that a non-null failure field alone marks a failed outcome;
        // set(null) still completes, with a null value.
        if (throwable == null) {
            throw new NullPointerException();
        }
        return complete(null, throwable, false);
    }

    private boolean complete(Object value, Throwable failure, boolean cancelled) {
        synchronized (this.lock) {
            // Only the first completion counts; any later set, setException or cancel leaves the
            // outcome unchanged and returns false.
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // Wakes every thread waiting in either get method so it rechecks done.
            this.lock.notifyAll();
            return true;
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning has no effect, since no running task is tracked here.
        return complete(null, null, true);
    }

    @Override
    public boolean isCancelled() {
        synchronized (this.lock) {
            return this.cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (this.lock) {
            return this.done;
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this.lock) {
            while (!this.done) {
                this.lock.wait();
            }
            return result();
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed before taking the lock, so time spent waiting for the lock counts
        // against the timeout; a 2 second timeout gives a deadline 2,000,000,000 ns ahead.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this.lock) {
            while (!this.done) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this.lock, left);
            }
            return result();
        }
    }

    private Object result() throws ExecutionException {
        // Cancellation is checked before failure, and the value is returned only when neither
        // applies.
        if (this.cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.failure != null) {
            throw new ExecutionException(this.failure);
        }
        return this.value;
    }
}
