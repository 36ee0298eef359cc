package com.torlevik.meetingcall.videocall;

public abstract class PriorityRunnable implements Runnable {
    @Override
    public final void run() {
        // Priority 10 is THREAD_PRIORITY_BACKGROUND. It is applied before doWork runs.
        android.os.Process.setThreadPriority(10);
        doWork();
    }

    public abstract void doWork();
}
