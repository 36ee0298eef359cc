/*
 * Yields at most count elements of the underlying sequence, stopping early when that sequence ends
 * first; left counts down on each next, so a count of 2 over five elements yields two.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over at most count elements of the sequence of a TakeSequence.
 */
public final class TakeSequenceIterator implements Iterator {
    public int left;
    public final Iterator iterator;

    public TakeSequenceIterator(TakeSequence take) {
        this.left = take.count;
        this.iterator = take.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public Object next() {
        // An exhausted sequence with left above zero still reaches iterator.next, which decides
        // what is thrown.
        if (this.left == 0) {
            throw new NoSuchElementException();
        }
        this.left--;
        return this.iterator.next();
    }
}
