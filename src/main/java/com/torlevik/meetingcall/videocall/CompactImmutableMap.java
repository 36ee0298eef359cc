/*
 * Read-only map that keeps keys and values interleaved in one array, each key at an even index
 * with its value right after it. A get with one entry compares that key directly; otherwise it
 * probes a hash table whose slots hold array indices of keys. The table may be a byte, short or
 * int array, and in each width a value of all ones marks an empty slot that ends the search. The
 * size and both arrays are fixed at construction.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;

public final class CompactImmutableMap extends ImmutableMapBase {
    /**
     * Shared empty instance with no table, no pairs and size zero, so get returns null for every
     * key.
     */
    public static final CompactImmutableMap EMPTY = new CompactImmutableMap((Object) null, new Object[0], 0);
    public final transient Object hashTable;
    public final transient Object[] keysAndValues;
    public final transient int size;

    @Override
    public final int size() {
        return this.size;
    }

    public CompactImmutableMap(Object obj, Object[] objArr, int i) {
        this.hashTable = obj;
        this.keysAndValues = objArr;
        this.size = i;
    }

    @Override
    public final Object get(Object obj) {
        // A null key yields null at once, before any hashCode call.
        if (obj == null) {
            return null;
        }
        Object[] objArr = this.keysAndValues;
        // With a single entry no table is consulted; the pair sits at indices 0 and 1.
        if (this.size == 1) {
            Object firstKey = objArr[0];
            Objects.requireNonNull(firstKey);
            if (firstKey.equals(obj)) {
                Object firstValue = objArr[1];
                Objects.requireNonNull(firstValue);
                return firstValue;
            }
            return null;
        }
        Object table = this.hashTable;
        // A null table with more than one entry makes get return null for every key.
        if (table == null) {
            return null;
        }
        // Open-addressing lookup; the table's element width depends on the entry count
        if (table instanceof byte[]) {
            byte[] bArr = (byte[]) table;
            int mask = bArr.length - 1;
            int index = HashSpreader.smear(obj.hashCode());
            while (true) {
                // Masking relies on a power-of-two table length; for example, length 8 gives mask
                // 7, so a smeared hash of 13 probes slot 5 first.
                int slot = index & mask;
                int entry = bArr[slot] & 0xff;
                // 255 is the empty marker in a byte table, so stored key indices there stay within
                // 0 to 254.
                if (entry == 255) {
                    return null;
                }
                if (obj.equals(objArr[entry])) {
                    // XOR with 1 turns the even key index into the value index after it, for
                    // example 6 into 7.
                    return objArr[entry ^ 1];
                }
                // Linear probing moves to the next slot, and the mask wraps it back to 0 past the
                // end.
                index = slot + 1;
            }
        } else if (table instanceof short[]) {
            short[] sArr = (short[]) table;
            int mask = sArr.length - 1;
            int index = HashSpreader.smear(obj.hashCode());
            while (true) {
                int slot = index & mask;
                int entry = sArr[slot] & 0xffff;
                if (entry == 65535) {
                    return null;
                }
                if (obj.equals(objArr[entry])) {
                    return objArr[entry ^ 1];
                }
                index = slot + 1;
            }
        } else {
            int[] iArr = (int[]) table;
            int mask = iArr.length - 1;
            int index = HashSpreader.smear(obj.hashCode());
            while (true) {
                int slot = index & mask;
                int entry = iArr[slot];
                if (entry == -1) {
                    return null;
                }
                if (obj.equals(objArr[entry])) {
                    return objArr[entry ^ 1];
                }
                index = slot + 1;
            }
        }
    }
}
