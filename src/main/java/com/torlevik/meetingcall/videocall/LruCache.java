package com.torlevik.meetingcall.videocall;

/**
 * A size setting: the number of entries (or the mode) it was created with.
 */
public final class LruCache {
    public final int maxSize;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
