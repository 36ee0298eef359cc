package com.torlevik.meetingcall.videocall;

/**
 * Runs after the worker's final flush (kind 3): stops the worker, shuts the exporter down and
 * completes result, successfully only when both the flush and the shutdown succeeded.
 */
public final class GroupedRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public GroupedRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BatchWorker worker = (BatchWorker) first;
        Completion flushResult = (Completion) second;
        Completion result = (Completion) third;
        worker.continueWork = false;
        worker.signal.offer(Boolean.TRUE);
        Completion shutdownResult = worker.spanExporter.shutdown();
        shutdownResult.addCallback(() -> {
            if (flushResult.isSuccessful() && shutdownResult.isSuccessful()) {
                result.completeTrue();
            } else {
                result.completeFalse();
            }
        });
    }
}
