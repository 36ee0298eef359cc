/*
 * Funnels commands from any thread into one queue and passes a single shared worker runnable to
 * the delegate executor, rather than handing each command to it directly. The queue is also the
 * lock that guards state, which takes the values 1 to 4, and runSequence. execute compares
 * runSequence before and after submitting to the delegate to decide whether to move state from 2
 * to 3.
 */
package com.torlevik.meetingcall.videocall;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public final Executor delegate;
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runSequence = 0;
    /**
     * This one runnable instance is reused for every submission to the delegate.
     */
    public final SequentialRunnable workerRunnable = new SequentialRunnable(this, 0);

    public SequentialExecutor(Executor executor) {
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(final Runnable command) {
        Runnable runnable;
        final long seq;
        Preconditions.checkNotNull(command);
        synchronized (this.queue) {
            int i = this.state;
            // In states 3 and 4 the command is queued unwrapped, and execute returns without
            // submitting anything to the delegate.
            if (i != 4 && i != 3) {
                seq = this.runSequence;
                runnable = new SequentialRunnable(this, command);
                this.queue.add(runnable);
                this.state = 2;
            } else {
                this.queue.add(command);
                return;
            }
        }
        boolean removed = false;
        try {
            this.delegate.execute(this.workerRunnable);
            // The move from 2 to 3 happens only if runSequence still equals the value read when
            // the command was queued and state is still 2 under the lock, so a change made
            // meanwhile is not overwritten.
            if (this.state == 2) {
                synchronized (this.queue) {
                    long currentSequence = this.runSequence;
                    if (currentSequence == seq) {
                        int currentState = this.state;
                        if (currentState == 2) {
                            this.state = 3;
                        }
                    }
                }
            }
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                int currentState = this.state;
                // When the delegate throws, the wrapped command is withdrawn only while state is 1
                // or 2. A RejectedExecutionException is swallowed only if that withdrawal fails,
                // and any other error is rethrown.
                if (currentState == 1 || currentState == 2) {
                    if (this.queue.removeLastOccurrence(runnable)) {
                        removed = true;
                    }
                }
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
