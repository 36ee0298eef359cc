package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Callable;

/**
 * Kind 2: runs on the scheduler's timer thread when due and hands the call on to the delegate,
 * where the callable's result, or the exception it throws, completes the future.
 */
public final class CallableTask implements Runnable {
    public final Scheduler scheduler;
    public final Callable callable;
    public final AbstractFutureBase completer;
    public final int kind;

    public CallableTask(Scheduler scheduler, Callable callable, AbstractFutureBase completer, int kind) {
        this.scheduler = scheduler;
        this.callable = callable;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.scheduler.delegate.execute(() -> {
            try {
                this.completer.set(this.callable.call());
            } catch (Exception e) {
                this.completer.setException(e);
            }
        });
    }
}
