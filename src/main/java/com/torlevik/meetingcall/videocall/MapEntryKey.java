/*
 * Value key pairing a name with a type code; two keys are equal when both match, and key must be
 * non-null for equals and hashCode to work.
 */
package com.torlevik.meetingcall.videocall;

/**
 * The key of an attribute: its name and the type of its values (1 string, 2 boolean, 3 long,
 * 4 double).
 */
public final class MapEntryKey {
    public final int type;
    public final String key;

    public MapEntryKey(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public static MapEntryKey create(int type, String key) {
        return new MapEntryKey(type, key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapEntryKey)) {
            return false;
        }
        MapEntryKey other = (MapEntryKey) obj;
        return type == other.type && key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        // Example: key "a" (hash 97) with type 1 gives 97 * 31 + 1 = 3008.
        return key.hashCode() * 31 + type;
    }

    @Override
    public final String toString() {
        // Only the name: keys that differ by type print the same.
        return key;
    }
}
