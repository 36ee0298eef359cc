package com.torlevik.meetingcall.videocall;

/**
 * The value class of Execution: the execution state (threads, exception, signal, binaries) of a crash-report event.
 */
public final class ExecutionImpl extends Execution {
}
