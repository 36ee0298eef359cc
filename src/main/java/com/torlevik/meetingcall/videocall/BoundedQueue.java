/*
 * offer reserves a slot in count with compare-and-set before adding to the lock-free queue, and
 * poll frees one after removing, so count bounds the contents.
 */
package com.torlevik.meetingcall.videocall;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread-safe queue that holds at most capacity elements: offer returns false when it is full.
 */
public final class BoundedQueue extends AbstractQueue {
    public volatile int capacity;
    public final ConcurrentLinkedQueue elements = new ConcurrentLinkedQueue();
    public final AtomicInteger count = new AtomicInteger();

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final boolean offer(Object element) {
        if (element == null) {
            throw new NullPointerException();
        }
        // With capacity 2 and count 1, two racing offers both read 1; one moves count to 2 and
        // adds, while the other retries, reads 2 and returns false.
        while (true) {
            int current = count.get();
            if (current >= capacity) {
                return false;
            }
            if (count.compareAndSet(current, current + 1)) {
                elements.offer(element);
                return true;
            }
        }
    }

    @Override
    public final Object poll() {
        Object element = elements.poll();
        if (element != null) {
            count.decrementAndGet();
        }
        return element;
    }

    @Override
    public final Object peek() {
        return elements.peek();
    }

    @Override
    public final int size() {
        // Counts reserved slots, so just after a successful compare-and-set it can be one more
        // than the elements present.
        return count.get();
    }

    @Override
    public final Iterator iterator() {
        return elements.iterator();
    }
}
