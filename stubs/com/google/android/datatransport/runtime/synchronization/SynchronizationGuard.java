package com.google.android.datatransport.runtime.synchronization;

/**
 * Stand-in for Google's transport runtime: runs a piece of work on the event store under its lock.
 */
public interface SynchronizationGuard {

    /** The work run under the lock. */
    interface CriticalSection<T> {
        T execute();
    }
}
