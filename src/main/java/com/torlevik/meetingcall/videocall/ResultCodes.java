package com.torlevik.meetingcall.videocall;

/**
 * Result code shared by the TaskRunnable kind 2 callbacks.
 */
public final class ResultCodes {
    public static int code;

    private ResultCodes() {
    }
}
