package com.torlevik.meetingcall.videocall;

/**
 * Stands in for the crash reporter's native component until it is available: calls are passed on
 * as hooks to worker, the deferred component, and run once it has arrived.
 */
public final class FirebaseHolder implements ComponentHolder {
    public final DeferredValue worker;

    public FirebaseHolder(DeferredValue worker) {
        this.worker = worker;
    }
}
