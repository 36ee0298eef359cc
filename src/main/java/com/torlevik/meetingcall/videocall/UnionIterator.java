/*
 * Yields the union of two sets without duplicates. First it returns every element of the first
 * set. It then returns only those elements of the second set that the first does not contain.
 * hasNext fetches one element ahead, and next hands that element out.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the first set of a SetUnionView, then over the elements of the second set that
 * the first does not contain.
 */
public final class UnionIterator implements Iterator {
    public final SetUnionView view;
    public final Iterator firstIterator;
    public final Iterator secondIterator;
    /**
     * A single element of lookahead; hasPending, not pending != null, marks it as present, so a
     * null element is still returned.
     */
    private Object pending;
    private boolean hasPending;

    public UnionIterator(SetUnionView view) {
        this.view = view;
        this.firstIterator = view.first.iterator();
        this.secondIterator = view.second.iterator();
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls return the element already fetched and do not advance either
        // iterator.
        if (this.hasPending) {
            return true;
        }
        if (this.firstIterator.hasNext()) {
            this.pending = this.firstIterator.next();
            this.hasPending = true;
            return true;
        }
        // For first {a, b} and second {b, c}, this loop skips b and yields c, so iteration gives
        // a, b, c. The contains check runs at iteration time.
        while (this.secondIterator.hasNext()) {
            Object element = this.secondIterator.next();
            if (!this.view.first.contains(element)) {
                this.pending = element;
                this.hasPending = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public Object next() {
        // hasNext fills pending when needed, so next works without a prior hasNext call.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.hasPending = false;
        Object element = this.pending;
        // Clearing the reference keeps a returned element from being held by the iterator.
        this.pending = null;
        return element;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
