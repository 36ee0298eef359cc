package com.torlevik.meetingcall.videocall;

/**
 * The provider a LazyHolder holds until the real one arrives: it gives null.
 */
public final class TaggedProvider implements InstanceProvider {
    public final int kind;

    public TaggedProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return null;
    }
}
