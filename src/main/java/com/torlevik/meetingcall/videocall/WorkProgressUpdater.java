/*
 * Holds the work database and task executor it is built with, as a ProgressUpdater; loading the
 * class builds a prefixed logger tag for its name.
 */
package com.torlevik.meetingcall.videocall;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater implements ProgressUpdater {
    public static final int DEFAULT_VALUE = 0;
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
