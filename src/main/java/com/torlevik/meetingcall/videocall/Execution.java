package com.torlevik.meetingcall.videocall;

/**
 * The execution state (threads, exception, signal, binaries) of a crash-report event; ExecutionImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class Execution {
}
