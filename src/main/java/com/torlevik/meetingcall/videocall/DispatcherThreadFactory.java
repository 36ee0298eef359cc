package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the daemon threads that send export requests, so they never keep the process alive.
 */
public final class DispatcherThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "okhttp-dispatch-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
