package com.torlevik.meetingcall.videocall;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Live view of a map's values. Removing a value removes its first entry from the map; adding is
 * not supported.
 */
public final class MapValuesView extends AbstractCollection {
    public final MapViewCache cache;

    public MapValuesView(MapViewCache cache) {
        this.cache = cache;
    }

    @Override
    public final Iterator iterator() {
        return new MapViewCache.SlotIterator(this.cache, 2);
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
        return this.cache.indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean remove(Object obj) {
        int index = this.cache.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        this.cache.removeAt(index);
        return true;
    }
}
