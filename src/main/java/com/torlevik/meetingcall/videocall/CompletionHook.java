package com.torlevik.meetingcall.videocall;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs when one of the completions that Completion.combine joins is done. The last one to finish
 * completes the combined result: true only when none failed.
 */
public final class CompletionHook implements Runnable {
    public final Completion source;
    public final AtomicBoolean failed;
    public final AtomicInteger remaining;
    public final Completion combined;
    public final int kind;

    public CompletionHook(Completion source, AtomicBoolean failed, AtomicInteger remaining, Completion combined, int kind) {
        this.source = source;
        this.failed = failed;
        this.remaining = remaining;
        this.combined = combined;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!source.isSuccessful()) {
            failed.set(true);
        }
        if (remaining.decrementAndGet() == 0) {
            if (failed.get()) {
                combined.completeFalse();
            } else {
                combined.completeTrue();
            }
        }
    }
}
