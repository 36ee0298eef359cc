/*
 * Lowers the running thread to background priority, where it stays afterward, then calls doWork.
 */
package com.torlevik.meetingcall.videocall;

public abstract class PriorityRunnable implements Runnable {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        doWork();
    }

    public abstract void doWork();
}
