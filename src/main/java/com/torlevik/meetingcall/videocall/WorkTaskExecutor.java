package com.torlevik.meetingcall.videocall;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * The executors that background work runs on.
 */
public interface WorkTaskExecutor extends TaskExecutor {
}
