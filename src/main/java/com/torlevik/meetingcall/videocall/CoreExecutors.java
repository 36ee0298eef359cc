/*
 * A lazily created singleton for the whole process; getInstance is synchronized, so concurrent
 * first calls share one instance. Its supplier pairs one background thread, which runs tasks in
 * the order they were submitted, with MainThreadExecutor for callbacks.
 */
package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The HTTP layer's executors.
 */
public final class CoreExecutors {
    private static CoreExecutors instance;

    public final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    private CoreExecutors() {
    }

    public static synchronized CoreExecutors getInstance() {
        if (instance == null) {
            instance = new CoreExecutors();
        }
        return instance;
    }

    public static final class ExecutorSupplier {
        public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
        public final Executor callbackExecutor = MainThreadExecutor.INSTANCE;
    }
}
