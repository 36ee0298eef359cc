package com.torlevik.meetingcall.videocall;

import java.util.logging.Level;

/**
 * Kind 0 is the worker of a SequentialExecutor: it takes the queued tasks one at a time and runs
 * them in order, until the queue is empty. The other form wraps one submitted command.
 * Executor states: 1 idle, 2 queuing the worker, 3 worker queued, 4 worker running.
 */
public final class SequentialRunnable implements Runnable {
    public final int kind;
    public final SequentialExecutor executor;
    public final Runnable command;

    public SequentialRunnable(SequentialExecutor executor, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.command = null;
    }

    public SequentialRunnable(SequentialExecutor executor, Runnable command) {
        this.kind = 1;
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        if (this.kind != 0) {
            this.command.run();
            return;
        }
        SequentialExecutor executor = this.executor;
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.queue) {
                    if (!running) {
                        if (executor.state == 4) {
                            // Another worker run is already taking the tasks.
                            return;
                        }
                        executor.runSequence++;
                        executor.state = 4;
                        running = true;
                    }
                    task = executor.queue.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // An interrupt meant for one task is not passed on to the next one.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        if (this.kind != 0) {
            return String.valueOf(this.command);
        }
        return "SequentialExecutorWorker{state=" + this.executor.state + "}";
    }
}
