/*
 * Fans each recorded value out to a list of storages, so one ObserverContract stands in for
 * several.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * Writes each value to every one of several storages.
 */
public final class MultiStorageWriter implements ObserverContract {
    public final List storages;

    public MultiStorageWriter(List storages) {
        this.storages = storages;
    }

    @Override
    public final void recordValue(long startTimeNanos, EntrySet stackFrameSet, MapLike callbackCache) {
        // Storages are called in list order with the same arguments. If one throws, the rest are
        // skipped.
        for (Object storage : storages) {
            ((ObserverContract) storage).recordValue(startTimeNanos, stackFrameSet, callbackCache);
        }
    }
}
