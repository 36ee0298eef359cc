package com.torlevik.meetingcall.videocall;

import java.util.AbstractList;

/**
 * A list that can't be changed: every mutator of AbstractList throws
 * UnsupportedOperationException. Sub lists and reversed lists are views over the same elements.
 */
public abstract class ImmutableList extends AbstractList {
    /**
     * The array holding the elements, or null when there is none to share.
     */
    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * True when this list is a view over only a part of another one.
     */
    public boolean isView() {
        return false;
    }

    public boolean isPartialView() {
        return isView();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Log2.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return new SubImmutableList(this, fromIndex, length);
    }

    /**
     * A view of this list in reverse order.
     */
    public ImmutableList reverse() {
        return size() <= 1 ? this : new ReversedList(this);
    }

    /**
     * Copies the elements into dst from index 0 and returns how many were copied.
     */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }
}
