package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Builds attributes: items holds alternating keys and values; a pair whose key is null is
 * skipped, and a later pair replaces an earlier one with the same key.
 */
public final class KeySet {
    public final List items;

    public KeySet(List items) {
        this.items = items;
    }

    public final KeySet put(MapEntryKey key, Object value) {
        items.add(key);
        items.add(value);
        return this;
    }

    public final KeyValueMultimap toMultimap() {
        TreeMap<String, Object[]> sorted = new TreeMap<>();
        for (int i = 0; i + 1 < items.size(); i += 2) {
            Object key = items.get(i);
            Object value = items.get(i + 1);
            if (key instanceof MapEntryKey && value != null) {
                sorted.put(((MapEntryKey) key).key, new Object[]{key, value});
            }
        }
        if (sorted.isEmpty()) {
            return EntrySet.EMPTY;
        }
        ArrayList data = new ArrayList(sorted.size() * 2);
        for (Object[] pair : sorted.values()) {
            data.add(pair[0]);
            data.add(pair[1]);
        }
        return new EntrySet(data.toArray());
    }
}
