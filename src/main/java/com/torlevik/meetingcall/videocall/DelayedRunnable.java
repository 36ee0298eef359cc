package com.torlevik.meetingcall.videocall;

import android.os.Process;

/**
 * Runs after "Exit" has finished every screen of the app: ends the process.
 */
public final class DelayedRunnable implements Runnable {
    public final MainActClickListener listener;
    public final int kind;

    public DelayedRunnable(MainActClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
