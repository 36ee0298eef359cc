package com.torlevik.meetingcall.videocall;

/**
 * Adds breadcrumbs (recent events) to a crash reporter's log.
 */
public final class BreadcrumbLogger {
    public final CrashReportCore core;

    public BreadcrumbLogger(CrashReportCore core) {
        this.core = core;
    }
}
