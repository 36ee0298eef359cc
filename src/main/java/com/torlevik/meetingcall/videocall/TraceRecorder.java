/*
 * Holds trace entries together with a start offset, a format and a weight, and hands them out as
 * one TraceSnapshot that then clears the recorder. takeSnapshot and reset are synchronized on the
 * instance, so building the snapshot and clearing the recorder happen as a single step. removeKeys
 * drops unwanted keys before the snapshot is built.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;
import java.util.Set;

public final class TraceRecorder {
    public KeyValueMultimap entries;
    public long endOffset;
    public long startOffset;
    public SpanContextInfo format = SpanContextInfo.INVALID;
    public double weight;

    public final synchronized TraceSnapshot takeSnapshot(KeyValueMultimap keysToRemove) {
        KeyValueMultimap currentEntries = this.entries;
        // When nothing is held, either before any entries arrive or since the last reset, it
        // returns null and leaves the state as it is.
        if (currentEntries == null) {
            return null;
        }
        KeyValueMultimap merged = removeKeys(currentEntries, keysToRemove);
        long j = this.startOffset;
        SpanContextInfo formatType = this.format;
        double d = this.weight;
        TraceSnapshot traceSnapshot = new TraceSnapshot(merged, j, formatType, d);
        // endOffset is not part of the snapshot, and reset clears it along with everything else.
        reset();
        return traceSnapshot;
    }

    // The key set's item list holds keys and values in alternating slots; pairs whose key is removed are cleared.
    public static KeyValueMultimap removeKeys(KeyValueMultimap entries, KeyValueMultimap keysToRemove) {
        // An empty removal set returns entries itself.
        if (keysToRemove.isEmpty()) {
            return entries;
        }
        Set removedKeys = keysToRemove.asMap().keySet();
        KeySet iterKeys = entries.keySet();
        Objects.requireNonNull(removedKeys);
        int i = 0;
        while (true) {
            // Stopping at size-1 guarantees that slot i+1 exists; for example, [k1, v1, k2, v2]
            // with k2 removed becomes [k1, v1, null, null] before toMultimap builds the result.
            if (i >= iterKeys.items.size() - 1) {
                return iterKeys.toMultimap();
            }
            Object item = iterKeys.items.get(i);
            if ((item instanceof MapEntryKey) && removedKeys.contains((MapEntryKey) item)) {
                iterKeys.items.set(i, null);
                iterKeys.items.set(i + 1, null);
            }
            i += 2;
        }
    }

    public final synchronized void reset() {
        this.entries = null;
        this.endOffset = 0;
        this.weight = 0.0d;
        this.format = SpanContextInfo.INVALID;
        this.startOffset = 0;
    }
}
