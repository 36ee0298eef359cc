package com.torlevik.meetingcall.videocall;

/**
 * The kinds of tasks a scheduler runs: blocking ones get threads of their own.
 */
public final class TaskContexts {
    public static final LruCache NON_BLOCKING = new LruCache(0);
    public static final LruCache BLOCKING = new LruCache(1);

    private TaskContexts() {
    }
}
