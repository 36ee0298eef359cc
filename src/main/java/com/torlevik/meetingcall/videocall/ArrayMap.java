package com.torlevik.meetingcall.videocall;

/**
 * A context stored as one array of alternating keys and values. Keys are matched by identity;
 * with returns a new context and leaves this one unchanged.
 */
public final class ArrayMap implements MapLike {
    public static final ArrayMap ROOT = new ArrayMap(new Object[0]);

    public final Object[] entries;

    public ArrayMap(Object[] entries) {
        this.entries = entries;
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
                    return this;
                }
                Object[] copy = entries.clone();
                copy[i + 1] = value;
                return new ArrayMap(copy);
            }
        }
        Object[] copy = java.util.Arrays.copyOf(entries, entries.length + 2);
        copy[entries.length] = key;
        copy[entries.length + 1] = value;
        return new ArrayMap(copy);
    }

    /**
     * This context with span stored as its current span.
     */
    public final ArrayMap with(PendingRequest2 span) {
        return with(Log2.SPAN_KEY, span);
    }
}
