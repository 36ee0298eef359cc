package com.torlevik.meetingcall.videocall;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Default task executor: a pool of four disk-io threads and a lazily made main-thread handler,
 * guarded by lock.
 */
public final class DiskIoConfig {
    public final Object lock = new Object();
    public final ExecutorService diskIo = Executors.newFixedThreadPool(4, new CountingThreadFactory(this));
    public volatile Handler mainHandler;

    public final void executeOnDiskIo(Runnable runnable) {
        this.diskIo.execute(runnable);
    }
}
