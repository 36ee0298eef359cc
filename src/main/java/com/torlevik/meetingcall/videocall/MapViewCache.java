/*
 * Base for exposing an index-addressed map through the java.util views: subclasses supply size,
 * slot reads and writes, lookups and removal by index, while the shared SlotIterator walks those
 * slots for MapSetView and MapValuesView and can act as the entry itself. The three fields hold
 * view objects; this class does not set them.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The entry, key and value views of an index-addressed map, made once and kept. Subclasses say
 * how to reach the map's slots.
 */
public abstract class MapViewCache {
    public Set entrySetView;
    public Set keySetView;
    public Collection valuesView;

    public abstract int size();

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract Object setValueAt(int index, Object value);

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void removeAt(int index);

    public abstract void clear();

    /**
     * Removes the keys of map that collection lacks; true when any was removed.
     */
    public static boolean retainAllKeys(Collection collection, Map map) {
        // Size before removal; comparing it afterwards tells whether anything went. Example: map
        // keys a, b, c with collection {a} remove b and c, 3 becomes 1, so the result is true.
        int size = map.size();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                // Removing through the key-set iterator takes the entry out of map without a
                // concurrent-modification failure.
                it.remove();
            }
        }
        return size != map.size();
    }

    /**
     * Walks the slots by index: kind 0 gives entries, 1 keys, 2 values. remove takes out the slot
     * last returned.
     */
    public static final class SlotIterator implements Iterator, Map.Entry {
        public final MapViewCache cache;
        public final int kind;
        public int size;
        public int index = -1;
        public boolean canRemove;

        public SlotIterator(MapViewCache cache, int kind) {
            this.cache = cache;
            this.kind = kind;
            // Taken once; only this iterator's remove lowers it, so other changes to the cache
            // during the walk are not seen.
            this.size = cache.size();
        }

        @Override
        public final boolean hasNext() {
            return this.index + 1 < this.size;
        }

        @Override
        public final Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            this.index++;
            this.canRemove = true;
            if (this.kind == 0) {
                // The iterator is the entry: getKey and getValue read the current index, so a kept
                // entry shows a different slot after the next call to next.
                return this;
            }
            return this.kind == 1 ? this.cache.keyAt(this.index) : this.cache.valueAt(this.index);
        }

        @Override
        public final void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            }
            this.cache.removeAt(this.index);
            // Step back so the following next reads this same index again; e.g. size 3 with a
            // remove at index 0 leaves index -1 and size 2, and hasNext is still true.
            this.index--;
            this.size--;
            this.canRemove = false;
        }

        @Override
        public final Object getKey() {
            return this.cache.keyAt(this.index);
        }

        @Override
        public final Object getValue() {
            return this.cache.valueAt(this.index);
        }

        @Override
        public final Object setValue(Object value) {
            return this.cache.setValueAt(this.index, value);
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry other = (Map.Entry) obj;
            Object key = getKey();
            Object value = getValue();
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }

        @Override
        public final int hashCode() {
            Object key = getKey();
            Object value = getValue();
            // Follows the Map.Entry rule: key hash XOR value hash, with null counting as 0.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            return getKey() + "=" + getValue();
        }
    }
}
