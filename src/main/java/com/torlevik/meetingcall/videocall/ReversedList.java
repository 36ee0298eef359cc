/*
 * Presents an ImmutableList in reverse order without copying it. Each lookup maps a reversed index
 * i to size-1-i in the forward list, and reverse() returns the forward list itself.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends ImmutableList {
    public final transient ImmutableList forward;

    public ReversedList(ImmutableList immutableList) {
        this.forward = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override
    public final Object get(int index) {
        ImmutableList immutableList = this.forward;
        Log2.checkElementIndex(index, immutableList.size());
        // With size 5, index 0 reads forward[4] and index 4 reads forward[0].
        return immutableList.get((immutableList.size() - 1) - index);
    }

    @Override
    public final boolean isPartialView() {
        return this.forward.isPartialView();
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
        return this.forward.size();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ImmutableList immutableList = this.forward;
        Log2.checkPositionIndexes(fromIndex, toIndex, immutableList.size());
        // With size 5, the range [1,3) takes forward.subList(2,4), that is forward[2] and
        // forward[3], and reverses it to forward[3], forward[2], which are this list's items 1 and
        // 2.
        return immutableList.subList(immutableList.size() - toIndex, immutableList.size() - fromIndex).reverse();
    }

    @Override
    public final ImmutableList reverse() {
        return this.forward;
    }

    @Override
    public final int indexOf(Object obj) {
        // The first match in reversed order is the last match in forward order; with size 5, a
        // last forward index of 3 gives 1.
        int index = this.forward.lastIndexOf(obj);
        if (index >= 0) {
            return (size() - 1) - index;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int index = this.forward.indexOf(obj);
        if (index >= 0) {
            return (size() - 1) - index;
        }
        return -1;
    }
}
