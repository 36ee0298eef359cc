package com.torlevik.meetingcall.videocall;

/**
 * The hook a LazyHolder starts with: it does nothing when the value arrives.
 */
public final class TaggedHandler implements SchedulingHook {
    public final int kind;

    public TaggedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onValueReady(InstanceProvider provider) {
    }
}
