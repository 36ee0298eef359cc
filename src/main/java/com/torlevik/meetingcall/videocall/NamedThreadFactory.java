/*
 * Creates threads in one of two modes chosen by the constructor. The no-argument form makes
 * PriorityThread instances with a fixed prefix and the value 10. The WorkTimerScheduler form makes
 * default-factory threads named with a counter that starts at 0.
 */
package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object prefix;
    public int counter;

    public NamedThreadFactory(WorkTimerScheduler parent) {
        this.kind = 1;
        this.prefix = parent;
        this.counter = 0;
    }

    public NamedThreadFactory() {
        this.kind = 0;
        this.prefix = "fonts-androidx";
        this.counter = 10;
    }

    @Override
    public final Thread newThread(Runnable target) {
        switch (this.kind) {
            case 0:
                // The counter is passed unchanged, so every thread made in this mode receives the
                // same value.
                return new PriorityThread(target, (String) this.prefix, this.counter);
            default:
                StringBuilder sb = new StringBuilder("WorkManager-WorkTimer-thread-");
                Thread thread = Executors.defaultThreadFactory().newThread(target);
                sb.append(this.counter);
                // The number is appended before the increment, giving names ending in -0, -1, -2
                // and so on.
                thread.setName(sb.toString());
                this.counter++;
                return thread;
        }
    }
}
