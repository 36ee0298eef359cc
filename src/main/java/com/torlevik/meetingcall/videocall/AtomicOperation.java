package com.torlevik.meetingcall.videocall;

/**
 * A two-phase update: prepare checks the condition and returns null when it holds (or a failure
 * marker), then complete finishes the update with the outcome of prepare.
 */
public abstract class AtomicOperation {
    public abstract Object prepare(Object affected);

    public abstract void complete(Object affected, Object failure);
}
