package com.torlevik.meetingcall.videocall;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another, in the order given, on an underlying executor.
 */
public final class OrderedTaskExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Object lock = new Object();
    public volatile Runnable active;

    public OrderedTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchTask(this, command, 0));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Hands the next queued task to the executor; called when the previous one has finished.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable next = this.tasks.poll();
            this.active = next;
            if (next != null) {
                this.executor.execute(next);
            }
        }
    }
}
