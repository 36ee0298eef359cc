/*
 * Stores context values in one flat array of alternating keys and values, such as the current span
 * kept under Log2.SPAN_KEY. Lookups and updates scan the pairs in order by identity, and every
 * change builds a new array, so a context already handed out keeps its contents.
 */
package com.torlevik.meetingcall.videocall;

public final class ArrayMap implements MapLike {
    public static final ArrayMap EMPTY = new ArrayMap(new Object[0]);
    // Keys and values alternate: key at even index, its value right after. Keys are matched by
    // identity; with returns a new context and leaves this one unchanged.
    public final Object[] entries;

    public ArrayMap(Object[] objArr) {
        this.entries = objArr;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        int i = 0;
        while (true) {
            Object[] objArr = this.entries;
            if (i < objArr.length) {
                sb.append(objArr[i]);
                sb.append('=');
                sb.append(objArr[i + 1]);
                sb.append(", ");
                i += 2;
            } else {
                if (sb.length() > 1) {
                    // Drops the ", " after the last pair, so one pair [a, 1] prints as {a=1}; with
                    // no entries only "{" is there and the result is {}.
                    sb.setLength(sb.length() - 2);
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    public final Object get(Object key) {
        for (int i = 0; i < entries.length; i += 2) {
            if (entries[i] == key) {
                return entries[i + 1];
            }
        }
        return null;
    }

    public final ArrayMap with(Object key, Object value) {
        for (int i = 0; i < entries.length; i += 2) {
            if (entries[i] == key) {
                if (entries[i + 1] == value) {
                    // Same key already holding the identical value: no copy is made and this
                    // instance is returned.
                    return this;
                }
                Object[] copy = entries.clone();
                copy[i + 1] = value;
                return new ArrayMap(copy);
            }
        }
        // Key absent: a copy two slots longer takes the pair at its end, so four entries (length
        // 4) become length 6 with the new key at index 4.
        Object[] copy = java.util.Arrays.copyOf(entries, entries.length + 2);
        copy[entries.length] = key;
        copy[entries.length + 1] = value;
        return new ArrayMap(copy);
    }

    /**
     * This context with span stored as its current span.
     */
    public final ArrayMap with(Span span) {
        return with(Log2.SPAN_KEY, span);
    }
}
