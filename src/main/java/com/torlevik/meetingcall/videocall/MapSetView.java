/*
 * Set over a MapViewCache that reads and removes through the cache's index methods: iteration uses
 * a SlotIterator, size and clear go straight to the cache, and membership is found by key lookup.
 */
package com.torlevik.meetingcall.videocall;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Live set view of a map's slots: kind 0 holds the entries, 1 the keys. Removing from it removes
 * from the map; adding is not supported.
 */
public final class MapSetView extends AbstractSet {
    public final MapViewCache cache;
    public final int kind;

    public MapSetView(MapViewCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 yields live entries; any other kind is treated as keys.
        return new MapViewCache.SlotIterator(this.cache, this.kind == 0 ? 0 : 1);
    }

    @Override
    public final int size() {
        return this.cache.size();
    }

    @Override
    public final void clear() {
        this.cache.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        if (this.kind != 0) {
            return this.cache.indexOfKey(obj) >= 0;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        int index = this.cache.indexOfKey(entry.getKey());
        if (index < 0) {
            return false;
        }
        Object value = this.cache.valueAt(index);
        // An entry matches only when its key is present and its value is equal, null matching
        // null.
        return value == null ? entry.getValue() == null : value.equals(entry.getValue());
    }

    @Override
    public final boolean remove(Object obj) {
        if (this.kind == 0) {
            // AbstractSet.remove walks the iterator, compares each slot with equals and removes
            // the first match through the iterator.
            return super.remove(obj);
        }
        int index = this.cache.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        this.cache.removeAt(index);
        return true;
    }
}
