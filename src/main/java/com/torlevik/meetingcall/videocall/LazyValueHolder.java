/*
 * Groups a resource key, supplier, load policy and change listener with a lock object and a
 * volatile cached Completion that starts null; nothing here reads or fills that cache.
 */
package com.torlevik.meetingcall.videocall;

import java.util.function.Supplier;

public final class LazyValueHolder {
    public volatile Completion cached;
    public final Supplier factory;
    public final ResourceKey key;
    public final ChangeListener listener;
    public final Object lock;
    public final LoadPolicy policy;

    public LazyValueHolder(ResourceKey key, Supplier supplier, LoadPolicy loadPolicy, ChangeListener changeListener) {
        this.lock = new Object();
        this.cached = null;
        this.key = key;
        this.factory = supplier;
        this.policy = loadPolicy;
        this.listener = changeListener;
    }
}
