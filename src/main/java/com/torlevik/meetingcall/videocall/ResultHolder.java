package com.torlevik.meetingcall.videocall;

/**
 * The result handed, with its key, to a BiConsumer by TaskRunnable kind 2.
 */
public class ResultHolder {
}
