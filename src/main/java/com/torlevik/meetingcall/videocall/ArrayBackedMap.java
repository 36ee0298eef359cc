/*
 * Adapts SimpleArrayMap's array storage to the java.util.Map contract, so the class can be passed
 * wherever a Map is expected. The three view getters share one BackedMapViews helper held in
 * mCollections. The bulk methods containsAll, removeAll and retainAll read the given collection as
 * keys, not as entries.
 */
package com.torlevik.meetingcall.videocall;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map interface over SimpleArrayMap storage. The entry, key and value views are created on first
 * request, then cached in mCollections and reused.
 */
public class ArrayBackedMap extends SimpleArrayMap implements Map {
    /**
     * Null until entrySet, keySet or values is first called; whichever runs first creates the
     * helper that the other two then reuse.
     */
    MapViewCache mCollections;

    public ArrayBackedMap() {
    }

    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    public ArrayBackedMap(SimpleArrayMap map) {
        super(map);
    }

    /**
     * Each element is tested as a key, not as an entry, and an empty collection returns true.
     */
    public boolean containsAll(Collection<?> collection) {
        for (Object obj : collection) {
            if (!containsKey(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public Set<Map.Entry<Object, Object>> entrySet() {
        if (this.mCollections == null) {
            this.mCollections = new BackedMapViews(this, 0);
        }
        MapViewCache collections = this.mCollections;
        if (collections.entrySetView == null) {
            // Passing 0 here and 1 in keySet lets the one MapSetView class serve both sets.
            collections.entrySetView = new MapSetView(collections, 0);
        }
        return collections.entrySetView;
    }

    @Override // java.util.Map
    public Set<Object> keySet() {
        if (this.mCollections == null) {
            this.mCollections = new BackedMapViews(this, 0);
        }
        MapViewCache collections = this.mCollections;
        if (collections.keySetView == null) {
            collections.keySetView = new MapSetView(collections, 1);
        }
        return collections.keySetView;
    }

    @Override // java.util.Map
    public void putAll(Map map) {
        // Growing once to the sum of both sizes avoids regrowth inside the loop. With overlapping
        // keys it over-reserves: 5 existing and 3 incoming keys that share 2 reserve 8 slots for 6
        // entries.
        ensureCapacity(map.size() + size());
        for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) map).entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean removeAll(Collection<?> collection) {
        int size = size();
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            remove(it.next());
        }
        // The result comes from comparing sizes, so absent keys, or keys listed twice, change
        // nothing; removing any present key gives true.
        return size != size();
    }

    public boolean retainAll(Collection<?> collection) {
        return MapViewCache.retainAllKeys(collection, this);
    }

    @Override // java.util.Map
    public Collection<Object> values() {
        if (this.mCollections == null) {
            this.mCollections = new BackedMapViews(this, 0);
        }
        MapViewCache collections = this.mCollections;
        if (collections.valuesView == null) {
            collections.valuesView = new MapValuesView(collections);
        }
        return collections.valuesView;
    }
}
