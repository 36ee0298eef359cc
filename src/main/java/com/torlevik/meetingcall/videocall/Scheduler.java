package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A delegating scheduled executor: executor only keeps the time, and each task that comes due is
 * handed on to delegate to run.
 */
public final class Scheduler {
    public final ScheduledExecutorService executor;
    public final ExecutorService delegate;

    public Scheduler(ScheduledExecutorService executor, ExecutorService delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }
}
