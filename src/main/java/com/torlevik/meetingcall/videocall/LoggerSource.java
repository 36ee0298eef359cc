package com.torlevik.meetingcall.videocall;

/**
 * Sends its events to the crash reporter's breadcrumb log once a logger is set.
 */
public interface LoggerSource {
    void setLogger(BreadcrumbLogger logger);
}
