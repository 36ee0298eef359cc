package com.torlevik.meetingcall.videocall;

/**
 * The value class of ExceptionInfo: the exception of a crash-report event.
 */
public final class ExceptionInfoImpl extends ExceptionInfo {
}
