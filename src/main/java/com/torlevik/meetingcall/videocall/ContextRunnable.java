/*
 * Whatever kind is set, run hands ProfileInstaller.writeProfile for the saved context to a new
 * one-thread executor, so the calling thread does not wait for the write.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Work on an app context; kind 1 writes the app's baseline profile on a background thread.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final Context appContext = this.context;
        // With core size 0 and keep-alive 0 ms, the single worker thread ends once the write is
        // done and the queue is empty, so the executor needs no shutdown to free its thread.
        new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())
                .execute(() -> ProfileInstaller.writeProfile(appContext));
    }
}
