/*
 * Wraps a HandleList and returns it as the handle of a Stateful that always reports itself
 * inactive. toString adds nothing beyond the default.
 */
package com.torlevik.meetingcall.videocall;

public final class ValueHolder implements Stateful {

    public final HandleList delegate;

    public ValueHolder(HandleList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final HandleList getHandle() {
        return delegate;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
