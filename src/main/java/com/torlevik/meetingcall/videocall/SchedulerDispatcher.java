package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatches blocks to its scheduler: CPU work to a pool of one thread per core, blocking work
 * to a pool that grows as needed.
 */
public final class SchedulerDispatcher {
    public final Scheduler scheduler;

    public SchedulerDispatcher(String name) {
        this.scheduler = new Scheduler(name);
    }

    public static final class Scheduler {
        public final ExecutorService cpuPool;
        public final ExecutorService blockingPool;

        Scheduler(final String name) {
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            };
            this.cpuPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), factory);
            this.blockingPool = Executors.newCachedThreadPool(factory);
        }

        /**
         * Runs block on a worker; taskContext tells whether it may block. tailDispatch is a hint
         * to run it after the current task and changes nothing here.
         */
        public void dispatch(Runnable block, LruCache taskContext, boolean tailDispatch) {
            if (taskContext.maxSize == TaskContexts.BLOCKING.maxSize) {
                this.blockingPool.execute(block);
            } else {
                this.cpuPool.execute(block);
            }
        }
    }
}
