package com.torlevik.meetingcall.videocall;

/**
 * A map that can't be changed: lookup by key and size.
 */
public abstract class ImmutableMapBase {
    public abstract Object get(Object key);

    public abstract int size();
}
