package com.torlevik.meetingcall.videocall;

/**
 * Logs a message made from format and args at priority under tag.
 */
public interface LogPrinter {
    void logFormatted(int priority, String tag, String format, Object... args);
}
