/*
 * Contract for a small key-value collection, plus static builders that make an EntrySet from one
 * or two keyed values. A pair is dropped when its key is null, its key string is empty or its
 * value is null.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Map;
import java.util.function.BiConsumer;

public interface KeyValueMultimap {
    KeySet keySet();

    static EntrySet entryOf(MapEntryKey mapEntryKey, Object obj) {
        if (mapEntryKey == null || mapEntryKey.key.isEmpty() || obj == null) {
            return EntrySet.EMPTY;
        }
        return new EntrySet(new Object[]{mapEntryKey, obj});
    }

    static EntrySet sortedPairOf(MapEntryKey mapEntryKey, String str, MapEntryKey mapEntryKey2, Object obj) {
        if (mapEntryKey == null || mapEntryKey.key.isEmpty() || str == null || mapEntryKey2 == null || mapEntryKey2.key.isEmpty() || obj == null) {
            // If either pair is invalid, the first pair is kept when it is valid and the second
            // otherwise; entryOf then returns EMPTY if the kept pair is invalid too.
            return entryOf((mapEntryKey == null || mapEntryKey.key.isEmpty() || str == null) ? mapEntryKey2 : mapEntryKey, (mapEntryKey == null || mapEntryKey.key.isEmpty() || str == null) ? obj : str);
        }
        String firstKey = mapEntryKey.key;
        String secondKey = mapEntryKey2.key;
        // Equal keys keep only the second value.
        if (firstKey.equals(secondKey)) {
            return entryOf(mapEntryKey2, obj);
        }
        // Entries are stored ordered by key
        if (firstKey.compareTo(secondKey) > 0) {
            return new EntrySet(new Object[]{mapEntryKey2, obj, mapEntryKey, str});
        }
        return new EntrySet(new Object[]{mapEntryKey, str, mapEntryKey2, obj});
    }

    boolean isEmpty();

    int size();

    Map asMap();

    void forEach(BiConsumer biConsumer);
}
