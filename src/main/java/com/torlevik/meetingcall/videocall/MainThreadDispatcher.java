/*
 * Process-wide singleton that reports whether the caller is on the main thread and posts runnables
 * through a handler on the main looper. The handler is built on first use under the dispatcher's
 * lock. runOnMain does not post: it passes the runnable to the dispatcher's executeOnDiskIo.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Looper;

public final class MainThreadDispatcher extends MainThreadBase {
    public static final ExecutorHolder mainHandlerHolder = new ExecutorHolder(1);
    public static volatile MainThreadDispatcher instance;
    public final DiskIoConfig mainDispatcher = new DiskIoConfig();

    public final boolean isMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return true;
        }
        return false;
    }

    public final void postOnMain(Runnable runnable) {
        DiskIoConfig dispatcher = this.mainDispatcher;
        // Lazily create the main-thread handler
        if (dispatcher.mainHandler == null) {
            Object lock = dispatcher.lock;
            synchronized (lock) {
                // Checked again inside the lock so that two racing callers create only one
                // handler.
                if (dispatcher.mainHandler == null) {
                    dispatcher.mainHandler = HandlerCompat.createHandler(Looper.getMainLooper());
                }
            }
        }
        dispatcher.mainHandler.post(runnable);
    }

    public final void runOnMain(Runnable runnable) {
        this.mainDispatcher.executeOnDiskIo(runnable);
    }

    public static MainThreadDispatcher getInstance() {
        // Double-checked locking; because the field is volatile, other threads see the instance
        // once it is set.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }
}
