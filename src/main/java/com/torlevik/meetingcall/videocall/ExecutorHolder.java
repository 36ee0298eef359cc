package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Executor;

/**
 * Executor over the shared MainThreadDispatcher: kind 1 posts to the main thread, any other kind
 * runs on the disk-io threads.
 */
public final class ExecutorHolder implements Executor {
    public final int kind;

    public ExecutorHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        if (this.kind == 1) {
            MainThreadDispatcher.getInstance().postOnMain(runnable);
        } else {
            MainThreadDispatcher.getInstance().runOnMain(runnable);
        }
    }
}
