/*
 * A read-only live view of the union of two sets: each query reads both backing sets on every
 * call, so later changes to either show through. add, remove, clear and the bulk mutators throw
 * UnsupportedOperationException, and UnionIterator handles iteration.
 */
package com.torlevik.meetingcall.videocall;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetUnionView extends AbstractSet {
    public final Set first;
    public final Set second;

    public SetUnionView(Set set, Set set2) {
        super();
        this.first = set;
        this.second = set2;
    }

    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        throwUnsupported();
        // throwUnsupported always throws, so the throw null that follows is never reached.
        throw null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.first.contains(obj) || this.second.contains(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.first.isEmpty() && this.second.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        return new UnionIterator(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        // Counts all of first, then adds each element of second that first lacks, so shared
        // elements count once: {a,b} and {b,c} give 2 + 1 = 3. Each call walks all of second, so
        // size is linear in it rather than cached.
        Set set = this.first;
        int size = set.size();
        Iterator it = this.second.iterator();
        while (it.hasNext()) {
            if (!set.contains(it.next())) {
                size++;
            }
        }
        return size;
    }
}
