/*
 * Holds a provider that may arrive later and queues hooks until it does. The volatile pending
 * field starts at the UNSET sentinel while no provider exists. addCallback either hands a ready
 * provider to the hook at once or chains the hook onto the handler list. get delegates to whatever
 * provider pending holds.
 */
package com.torlevik.meetingcall.videocall;

public final class LazyHolder implements InstanceProvider, DeferredValue {
    public static final TaggedHandler DEFAULT_HANDLER = new TaggedHandler(6);
    public static final TaggedProvider UNSET = new TaggedProvider(1);
    public SchedulingHook handler;
    public volatile InstanceProvider pending;

    public LazyHolder(TaggedHandler handler, InstanceProvider pending) {
        this.handler = handler;
        this.pending = pending;
    }

    public final void addCallback(SchedulingHook schedulingHook) {
        // Fast path without a lock: once pending is no longer UNSET, the hook is notified at once.
        InstanceProvider current = this.pending;
        TaggedProvider unset = UNSET;
        if (current != unset) {
            schedulingHook.onValueReady(current);
            return;
        }
        InstanceProvider latest;
        InstanceProvider ready;
        synchronized (this) {
            // Reread under the lock, because another thread may have set the provider since the
            // unlocked check.
            latest = this.pending;
            if (latest != unset) {
                ready = latest;
            } else {
                // No provider yet: chain this hook after the ones already waiting.
                SchedulingHook previous = this.handler;
                this.handler = new PeerEntry(previous, schedulingHook, 3);
                ready = null;
            }
        }
        // The ready hook is notified after the lock is released, so its callback never runs while
        // holding this monitor.
        if (ready != null) {
            schedulingHook.onValueReady(latest);
        }
    }

    @Override
    public final Object get() {
        return this.pending.get();
    }
}
