/*
 * A read-only view over a slice of another immutable list, holding the source, a start offset and
 * a length. It shifts each index by the offset before delegating, so no elements are copied, and
 * shares the source's backing array.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubImmutableList extends ImmutableList {
    public final ImmutableList source;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ImmutableList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] backingArray() {
        return this.source.backingArray();
    }

    @Override
    public final int arrayEnd() {
        // Example: with source start 2, offset 3 and length 4, arrayStart is 5 and arrayEnd is 9.
        return this.source.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.source.arrayStart() + this.offset;
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // The range is checked against this view's length before shifting, so a nested slice
        // becomes a slice of the source, not a view of a view.
        Log2.checkRange(fromIndex, toIndex, this.length);
        int start = this.offset;
        return this.source.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final Object get(int index) {
        // Checking against length stops an index past the slice from reaching the source's later
        // elements.
        Log2.checkIndex(index, this.length);
        return this.source.get(index + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
