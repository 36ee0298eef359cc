package com.torlevik.meetingcall.videocall;

/**
 * Kind 2: runs on the scheduler's timer thread when due and hands the runnable on to the
 * delegate; the future completes with null once it has run, or with the exception it threw.
 */
public final class RunnableTask implements Runnable {
    public final Scheduler scheduler;
    public final Runnable runnable;
    public final AbstractFutureBase completer;
    public final int kind;

    public RunnableTask(Scheduler scheduler, Runnable runnable, AbstractFutureBase completer, int kind) {
        this.scheduler = scheduler;
        this.runnable = runnable;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.scheduler.delegate.execute(() -> {
            try {
                this.runnable.run();
                this.completer.set(null);
            } catch (Exception e) {
                this.completer.setException(e);
            }
        });
    }
}
