/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups and updates
 * find entries with Strings.binarySearch. put appends directly when the key exceeds the last
 * stored key. Otherwise it hands off to set, which overwrites the value, reuses a deletedMarker
 * slot, or shifts entries right to make room. Both methods grow the arrays to a quarter of the
 * smallest (1 << n) - 12 value that holds four times the new size.
 */
package com.torlevik.meetingcall.videocall;

public final class IntObjectMap implements Cloneable {
    /**
     * A value slot holding this marker counts as absent in get, and set can reuse it.
     */
    public static final Object deletedMarker = new Object();
    public int[] keys;
    public int size;
    public Object[] values;

    /**
     * Finds the smallest (1 << i) - 12 that is at least 40: the candidates are 4, 20, then 52, so
     * both arrays start with 13 slots.
     */
    public IntObjectMap() {
        int i = 4;
        int capacity;
        while (true) {
            if (i >= 32) {
                capacity = 40;
                break;
            }
            capacity = (1 << i) - 12;
            if (40 <= capacity) {
                break;
            }
            i++;
        }
        int i2 = capacity / 4;
        this.keys = new int[i2];
        this.values = new Object[i2];
    }

    public final void put(int i, Object obj) {
        int i2 = this.size;
        // Fast path for ascending keys: when the map is empty or the key is larger than the last
        // one, the entry is appended without a search.
        if (i2 == 0 || i > this.keys[i2 - 1]) {
            int length = this.keys.length;
            int i3 = i2 + 1;
            if (i2 >= length) {
                // Growth example: a full map of 13 needs 14 * 4 = 56, the next candidate is 116,
                // so the arrays grow to 29 slots.
                int i4 = i3 * 4;
                int i5 = 4;
                while (true) {
                    if (i5 < 32) {
                        int candidate = (1 << i5) - 12;
                        if (i4 <= candidate) {
                            i4 = candidate;
                            break;
                        }
                        i5++;
                    } else {
                        break;
                    }
                }
                int i6 = i4 / 4;
                int[] iArr = new int[i6];
                Object[] objArr = new Object[i6];
                int[] iArr2 = this.keys;
                System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
                Object[] objArr2 = this.values;
                System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
                this.keys = iArr;
                this.values = objArr;
            }
            this.keys[i2] = i;
            this.values[i2] = obj;
            this.size = i3;
            return;
        }
        set(i, obj);
    }

    @Override
    public final IntObjectMap clone() {
        try {
            IntObjectMap intObjectMap = (IntObjectMap) super.clone();
            // Copies both arrays so inserts into the clone don't alter this map; the stored value
            // objects themselves are shared.
            intObjectMap.keys = this.keys.clone();
            intObjectMap.values = this.values.clone();
            return intObjectMap;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final Object get(int i, Integer num) {
        Object obj;
        int i2 = Strings.binarySearch(this.size, i, this.keys);
        // Returns the num fallback when the key is missing or its slot holds deletedMarker.
        return (i2 < 0 || (obj = this.values[i2]) == deletedMarker) ? num : obj;
    }

    public final void set(int i, Object obj) {
        int i2 = Strings.binarySearch(this.size, i, this.keys);
        if (i2 >= 0) {
            this.values[i2] = obj;
            return;
        }
        // A negative search result is complemented to give the insertion index.
        int i3 = ~i2;
        int i4 = this.size;
        // Reuses a deleted slot in place when it sits exactly at the insertion index, which avoids
        // a shift.
        if (i3 < i4 && this.values[i3] == deletedMarker) {
            this.keys[i3] = i;
            this.values[i3] = obj;
            return;
        }
        if (i4 >= this.keys.length) {
            int i5 = i4 + 1;
            int i6 = i5 * 4;
            int i7 = 4;
            while (true) {
                if (i7 < 32) {
                    int candidate = (1 << i7) - 12;
                    if (i6 <= candidate) {
                        i6 = candidate;
                        break;
                    }
                    i7++;
                } else {
                    break;
                }
            }
            int i8 = i6 / 4;
            int[] iArr = new int[i8];
            Object[] objArr = new Object[i8];
            int[] iArr2 = this.keys;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            Object[] objArr2 = this.values;
            System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
            this.keys = iArr;
            this.values = objArr;
        }
        int i9 = this.size;
        // Shifts the tail right by one; for example, keys [2, 5, 9] with set(4) give index 1, two
        // entries move, and storing 4 yields [2, 4, 5, 9].
        int i10 = i9 - i3;
        if (i10 != 0) {
            int[] iArr3 = this.keys;
            int i11 = i3 + 1;
            System.arraycopy(iArr3, i3, iArr3, i11, i10);
            Object[] objArr3 = this.values;
            System.arraycopy(objArr3, i3, objArr3, i11, this.size - i3);
        }
        this.keys[i3] = i;
        this.values[i3] = obj;
        this.size++;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object obj = this.values[i];
            // A reference to the map itself prints as text instead of calling toString on itself
            // again without end.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
