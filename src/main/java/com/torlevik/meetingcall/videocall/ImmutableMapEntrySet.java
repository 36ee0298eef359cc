/*
 * Set view over a map's entries held in an array, of which size reports the first length slots.
 * Iteration and copying both go through one list view, created on first use and cached in asList.
 * contains checks membership against the backing map instead of scanning the array.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
    public final transient int length;
    public final transient int offset;
    public final transient ImmutableMapBase map;
    public final transient Object[] entries;

    /**
     * offset is always 0 and size() reports length, so only the first length slots of entries count as
     * entries.
     */
    public ImmutableMapEntrySet(ImmutableMapBase map, Object[] entries, int length) {
        this.map = map;
        this.entries = entries;
        this.offset = 0;
        this.length = length;
    }

    public final ImmutableList createAsList() {
        return new EntrySetAsList(this);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = createAsList();
            this.asList = immutableList;
        }
        return immutableList.copyIntoArray(dst);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        // Objects that are not Map.Entry are never members. For an entry, the key is looked up in
        // the map and matches only when the entry's non-null value equals the stored one, so an
        // entry with a null value is always rejected.
        if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            return value != null
                    && value.equals(map.get(key));
        }
    }

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.asList;
        if (immutableList == null) {
            immutableList = createAsList();
            this.asList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return length;
    }
}
