package com.torlevik.meetingcall.videocall;

import android.os.StrictMode;

/**
 * The priority and StrictMode policy of the threads of one executor; the policy may be null.
 */
public final class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
