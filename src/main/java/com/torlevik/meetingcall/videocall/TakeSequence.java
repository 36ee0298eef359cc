/*
 * Lazy sequence that yields at most count elements from the wrapped sequence. Each call to
 * iterator creates a new iterator bound to this instance.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Iterator;

public final class TakeSequence implements ElementSource {
    public final int count;
    public final ElementSource sequence;

    public TakeSequence(ElementSource sequence, int count) {
        Checks.checkParameterNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // The check runs after the fields are set but still rejects construction with a negative
        // count. A count of zero is allowed.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }
}
