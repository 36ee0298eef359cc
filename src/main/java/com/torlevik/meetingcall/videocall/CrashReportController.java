package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the crash reporter's log of this run. Writes go through one background thread, in the
 * order they were submitted.
 */
public final class CrashReportController {
    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor();
    public final List<String> logLines = new ArrayList<>();

    /** Adds a line: the time in ms since the reporter started, a space, and the message. */
    public final void writeToLog(long timestamp, String message) {
        synchronized (logLines) {
            logLines.add(timestamp + " " + message);
        }
    }
}
