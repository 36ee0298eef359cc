/*
 * Every view operation goes straight to the backing ArrayBackedMap, so changes made through a view
 * show up in the map at once.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The views of an ArrayBackedMap, reading and writing its slots directly.
 */
public final class BackedMapViews extends MapViewCache {
    public final ArrayBackedMap map;
    public final int kind;

    public BackedMapViews(ArrayBackedMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object keyAt(int index) {
        return this.map.keyAt(index);
    }

    @Override
    public final Object valueAt(int index) {
        return this.map.valueAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        return this.map.setValueAt(index, value);
    }

    @Override
    public final int indexOfKey(Object key) {
        return this.map.indexOfKey(key);
    }

    /**
     * A linear scan that compares with equals and matches null to null, returning the first
     * matching index or -1 when none matches.
     */
    @Override
    public final int indexOfValue(Object value) {
        for (int i = 0; i < this.map.size(); i++) {
            Object current = this.map.valueAt(i);
            if (value == null ? current == null : value.equals(current)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void removeAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
