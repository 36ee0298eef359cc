/*
 * A one-shot boolean outcome with listeners: the first completeTrue or completeFalse call fixes
 * the result and runs the queued callbacks, and later completion calls do nothing. A callback
 * added after completion runs at once on the caller's thread. await blocks on a latch that a
 * callback releases, and combine merges several completions into one through per-item hooks.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class Completion
{
    /**
     * Already completed in the static block, so callbacks added to them run immediately.
     */
    public static final Completion TRUE_COMPLETION;
    public static final Completion FALSE_COMPLETION;
    public final Object lock;

    static {
        (TRUE_COMPLETION = new Completion()).completeTrue();
        (FALSE_COMPLETION = new Completion()).completeFalse();
    }

    /**
     * Null while pending; set only under lock and never changed once non-null.
     */
    public Boolean result = null;
    public final ArrayList<Runnable> callbacks;

    public Completion() {
        callbacks = new ArrayList<>();
        lock = new Object();
    }

    public static Completion combine(final ArrayList<Completion> list) {
        // An empty list yields the shared, already-true completion instead of a new one.
        if (list.isEmpty()) {
            return Completion.TRUE_COMPLETION;
        }
        final Completion c = new Completion();
        // Starts at the number of inputs; every input gets its own hook sharing this counter, the
        // failure flag and the result c.
        final AtomicInteger counter = new AtomicInteger(list.size());
        final AtomicBoolean hasEncounteredFailure = new AtomicBoolean();
        for (final Completion service : list) {
            service.addCallback(new CompletionHook(service, hasEncounteredFailure, counter, c, 1));
        }
        return c;
    }

    public void completeFalse() {
        synchronized (lock) {
            // Only the first completion wins; queued callbacks run while the lock is still held.
            if (result == null) {
                this.result = Boolean.FALSE;
                for (Runnable r : callbacks) {
                    r.run();
                }
            }
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return result != null && (boolean) result;
        }
    }

    public void await(long timeout, TimeUnit timeUnit) {
        synchronized (lock) {
            // Fast path: an already-completed instance returns without building a latch.
            if (result != null) {
                return;
            }
        }
        CountDownLatch latch = new CountDownLatch(1);
        // If completion happens between the check above and this call, addCallback runs the
        // releaser immediately, so the latch cannot be missed.
        addCallback(new LatchReleaser(latch, 12));
        try {
            // Returns silently when the timeout elapses; callers must check isSuccessful or result
            // to tell a timeout from completion.
            latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, since the exception is swallowed.
            Thread.currentThread().interrupt();
        }
    }

    public void addCallback(Runnable callback) {
        boolean invokeImmediately;
        synchronized (lock) {
            if (result != null) {
                invokeImmediately = true;
            } else {
                callbacks.add(callback);
                invokeImmediately = false;
            }
        }
        // Runs outside the lock, so a callback that completes or waits on this instance does not
        // run inside the synchronized block.
        if (invokeImmediately) {
            callback.run();
        }
    }

    public void completeTrue() {
        synchronized (lock) {
            if (result == null) {
                this.result = Boolean.TRUE;
                for (Runnable r : callbacks) {
                    r.run();
                }
            }
        }
    }
}
