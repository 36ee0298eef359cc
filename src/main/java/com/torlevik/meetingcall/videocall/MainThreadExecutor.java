/*
 * Single-instance executor that hands every submitted runnable to a handler bound to the main
 * looper, so tasks run on the UI thread.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
