package com.torlevik.meetingcall.videocall;

/**
 * One stack entry of a crash-report thread; ThreadInfoImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class ThreadInfo {
}
