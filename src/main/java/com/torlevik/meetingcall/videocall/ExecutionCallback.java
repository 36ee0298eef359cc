package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules one task and hands back the timer's future; the task completes the given future
 * with its result or failure when it has run.
 */
public interface ExecutionCallback {
    ScheduledFuture schedule(AbstractFutureBase completer);
}
