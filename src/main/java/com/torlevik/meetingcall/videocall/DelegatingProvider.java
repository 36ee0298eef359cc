/*
 * Wraps another Provider and forwards each provide() call to it, returning that Result unchanged.
 */
package com.torlevik.meetingcall.videocall;

public final class DelegatingProvider implements Provider {

    public final Provider delegate;

    public DelegatingProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Result provide() {
        return this.delegate.provide();
    }

}
