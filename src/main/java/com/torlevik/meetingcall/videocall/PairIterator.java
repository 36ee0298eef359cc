/*
 * Walks a PairSource two entries at a time. Each next returns source.getPair at the current index
 * and then advances the index by 2, so six entries yield pairs at indices 0, 2 and 4.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class PairIterator implements Iterator {
    public final PairSource source;
    public int index;

    public PairIterator(PairSource pairSource) {
        this.source = pairSource;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.pairs.entries.size();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object pair = this.source.getPair(this.index);
            this.index += 2;
            return pair;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
