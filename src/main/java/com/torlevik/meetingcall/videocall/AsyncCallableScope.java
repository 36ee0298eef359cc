package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Future;

/**
 * The future that an asynchronously run callable completes with its result or failure.
 */
public final class AsyncCallableScope {
    public final Future future;

    public AsyncCallableScope(Future future) {
        this.future = future;
    }
}
