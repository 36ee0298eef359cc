package com.torlevik.meetingcall.videocall;

import java.util.AbstractMap;

/**
 * The entries of an ImmutableMapEntrySet as a list: entry i is made of the key and value at
 * 2 * (offset + i) and the slot after it.
 */
public final class EntrySetAsList extends ImmutableList {
    public final ImmutableMapEntrySet entrySet;

    public EntrySetAsList(ImmutableMapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        Log2.checkElementIndex(index, size());
        int slot = (index + this.entrySet.offset) * 2;
        Object[] entries = this.entrySet.entries;
        return new AbstractMap.SimpleImmutableEntry(entries[slot], entries[slot + 1]);
    }

    @Override
    public int size() {
        return this.entrySet.length;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
