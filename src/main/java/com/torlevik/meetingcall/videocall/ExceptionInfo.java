package com.torlevik.meetingcall.videocall;

/**
 * The exception of a crash-report event; ExceptionInfoImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class ExceptionInfo {
}
