/*
 * Stores attributes in one flat array where index 2k holds a key and 2k+1 its value. Size is
 * therefore half the length, and asMap and forEach walk the array in steps of two.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Immutable attributes kept as one array of alternating keys (MapEntryKey) and values.
 */
public final class EntrySet implements KeyValueMultimap {
    public static final EntrySet EMPTY = new EntrySet(new Object[0]);
    /**
     * The attributes used when none are given.
     */
    public static final EntrySet DEFAULT = EMPTY;

    public final Object[] data;

    public EntrySet(Object[] data) {
        this.data = data;
    }

    @Override
    public final KeySet keySet() {
        return new KeySet(new ArrayList(Arrays.asList(data)));
    }

    @Override
    public final boolean isEmpty() {
        return data.length == 0;
    }

    @Override
    public final int size() {
        // Example: three pairs make an array of length 6, which gives size 3.
        return data.length / 2;
    }

    @Override
    public final Map asMap() {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < data.length; i += 2) {
            map.put(data[i], data[i + 1]);
        }
        // The LinkedHashMap keeps array order. A repeated key keeps its last value, at the
        // position where the key first appeared.
        return Collections.unmodifiableMap(map);
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        for (int i = 0; i < data.length; i += 2) {
            biConsumer.accept(data[i], data[i + 1]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // The whole array is compared element by element, so two sets holding the same pairs in a
        // different order are not equal.
        return obj == this || obj instanceof EntrySet && Arrays.equals(data, ((EntrySet) obj).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
