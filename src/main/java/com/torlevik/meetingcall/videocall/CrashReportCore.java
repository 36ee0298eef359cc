package com.torlevik.meetingcall.videocall;

/**
 * The crash reporter of this run: when it started and the controller that keeps its log.
 */
public final class CrashReportCore {
    public final long startTime;
    public final CrashReportController controller;

    public CrashReportCore(CrashReportController controller) {
        this.controller = controller;
        this.startTime = System.currentTimeMillis();
    }
}
