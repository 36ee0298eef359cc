package com.torlevik.meetingcall.videocall;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down when run, releasing a thread that waits for a completion.
 */
public final class LatchReleaser implements Runnable {
    public final CountDownLatch latch;
    public final int kind;

    public LatchReleaser(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        latch.countDown();
    }
}
