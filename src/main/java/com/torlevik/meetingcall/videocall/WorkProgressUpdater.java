package com.torlevik.meetingcall.videocall;

import androidx.work.impl.WorkDatabase;

/**
 * Keeps the database and executor passed in; the class adds no behaviour of its own.
 */
public final class WorkProgressUpdater implements ProgressUpdater {
    public static final int DEFAULT_VALUE = 0;
    public final WorkDatabase workDatabase;
    public final WorkTaskExecutor taskExecutor;

    static {
        // Runs once at class load; the returned tag is not stored.
        WorkLogger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
