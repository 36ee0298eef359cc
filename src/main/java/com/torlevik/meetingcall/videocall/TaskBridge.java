package com.torlevik.meetingcall.videocall;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Holds the source of a task that another task's outcome is copied into.
 */
public final class TaskBridge {
    public final TaskCompletionSource completionSource;

    public TaskBridge(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }
}
