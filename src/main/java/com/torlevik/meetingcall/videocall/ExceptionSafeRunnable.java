package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * Runs the wrapped task on a pool thread; an exception it throws is logged instead of killing
 * the thread.
 */
public final class ExceptionSafeRunnable implements Runnable {
    public final Runnable task;

    public ExceptionSafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            Log.e("ExceptionSafeRunnable", "Task failed", e);
        }
    }
}
