package com.torlevik.meetingcall.videocall;

import android.os.Process;

/**
 * A thread that sets its own process priority before running its target.
 */
public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable target, String name, int priority) {
        super(target, name);
        this.priority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
