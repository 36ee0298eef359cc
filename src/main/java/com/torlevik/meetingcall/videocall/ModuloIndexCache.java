/*
 * Finds, for a position laid out in rows of count slots, its slot (position % count) and the
 * number of full rows before it, optionally memoizing both in SparseIntArrays keyed by position.
 * With the wrap cache on, computeWrapCount resumes from the nearest smaller cached position
 * instead of stepping from 0. Only mode 1 creates the caches, and both stay off until a caller
 * sets the public flags.
 */
package com.torlevik.meetingcall.videocall;

import android.util.SparseIntArray;

public final class ModuloIndexCache {
    public Object moduloCache;
    public boolean moduloCacheEnabled;
    public Object wrapCache;
    public boolean wrapCacheEnabled;

    public final int computeWrapCount(int position, int count) {
        int next;
        int offset;
        int previousIndex;
        int wraps;
        if (this.wrapCacheEnabled) {
            SparseIntArray cache = (SparseIntArray) this.wrapCache;
            int low = 0;
            int high = cache.size() - 1;
            // Find the first cached key that is not below the position.
            while (low <= high) {
                int mid = (low + high) >>> 1;
                if (cache.keyAt(mid) < position) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            // previousIndex is the largest cached key below position, or -1 if none; e.g. keys 2,
            // 4, 9 and position 7 give key 4.
            previousIndex = low - 1;
            int previousKey = (previousIndex < 0 || previousIndex >= cache.size()) ? -1 : cache.keyAt(previousIndex);
            if (previousKey != -1) {
                wraps = ((SparseIntArray) this.wrapCache).get(previousKey);
                next = previousKey + 1;
                // Resume one past that key: e.g. count 3 and key 4 cached with 1 wrap give next 5
                // and offset 2.
                int nextOffset = moduloIndex(previousKey, count) + 1;
                if (nextOffset == count) {
                    wraps++;
                    offset = 0;
                } else {
                    offset = nextOffset;
                }
            } else {
                next = 0;
                offset = 0;
                wraps = 0;
            }
        } else {
            next = 0;
            offset = 0;
            wraps = 0;
        }
        while (next < position) {
            offset++;
            if (offset == count) {
                wraps++;
                offset = 0;
            } else if (offset > count) {
                wraps++;
                offset = 1;
            }
            next++;
        }
        // With count of at least 1 the offset stays below count, so the result is position /
        // count; e.g. count 3, position 7 ends at offset 1 with 2 wraps.
        return offset + 1 > count ? wraps + 1 : wraps;
    }

    public final void clearModuloCache() {
        ((SparseIntArray) this.moduloCache).clear();
    }

    public final int moduloIndex(int position, int count) {
        if (!this.moduloCacheEnabled) {
            return position % count;
        }
        // -1 marks a missing entry; entries ignore count, so clearModuloCache is needed when count
        // changes.
        int cached = ((SparseIntArray) this.moduloCache).get(position, -1);
        if (cached != -1) {
            return cached;
        }
        int computed = position % count;
        ((SparseIntArray) this.moduloCache).put(position, computed);
        return computed;
    }

    public final int wrapCount(int position, int count) {
        if (this.wrapCacheEnabled) {
            int cached = ((SparseIntArray) this.wrapCache).get(position, -1);
            if (cached != -1) {
                return cached;
            }
            int computed = computeWrapCount(position, count);
            ((SparseIntArray) this.wrapCache).put(position, computed);
            return computed;
        }
        return computeWrapCount(position, count);
    }

    public ModuloIndexCache(int mode) {
        // The caches are only set up for mode 1.
        if (mode != 1) {
            return;
        }
        this.moduloCache = new SparseIntArray();
        this.wrapCache = new SparseIntArray();
        this.moduloCacheEnabled = false;
        this.wrapCacheEnabled = false;
    }
}
