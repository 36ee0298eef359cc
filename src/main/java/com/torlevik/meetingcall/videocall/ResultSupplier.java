package com.torlevik.meetingcall.videocall;

/**
 * Computes a task's result; an exception fails the task.
 */
public interface ResultSupplier {
    Object compute() throws Exception;
}
