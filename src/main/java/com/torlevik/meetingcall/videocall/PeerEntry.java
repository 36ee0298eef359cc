package com.torlevik.meetingcall.videocall;

/**
 * Chains two hooks: the earlier one runs first, then the later one, with the same provider.
 */
public final class PeerEntry implements SchedulingHook {
    public final SchedulingHook first;
    public final SchedulingHook second;
    public final int kind;

    public PeerEntry(SchedulingHook first, SchedulingHook second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onValueReady(InstanceProvider provider) {
        first.onValueReady(provider);
        second.onValueReady(provider);
    }
}
