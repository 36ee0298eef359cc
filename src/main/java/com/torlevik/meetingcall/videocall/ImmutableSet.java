package com.torlevik.meetingcall.videocall;

import java.util.AbstractSet;

/**
 * A set that can't be changed; asList caches its elements as a list once made.
 */
public abstract class ImmutableSet extends AbstractSet {
    public transient ImmutableList asList;

    public boolean isPartialView() {
        return false;
    }

    /**
     * Copies the elements into dst from index 0 and returns how many were copied.
     */
    public int copyIntoArray(Object[] dst) {
        int i = 0;
        for (Object element : this) {
            dst[i++] = element;
        }
        return i;
    }
}
