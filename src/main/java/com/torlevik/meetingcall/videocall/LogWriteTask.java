/*
 * Runnable that defers one log write: it captures a controller, a time and a message and, when run
 * on whatever thread executes it, passes them to the controller's writeToLog.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Writes one message to a CrashReportController's log when run.
 */
public final class LogWriteTask implements Runnable {
    public final CrashReportController controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(CrashReportController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final void run() {
        controller.writeToLog(timestamp, message);
    }
}
