/*
 * Future whose set passes the value straight to AbstractFutureBase to complete it.
 */
package com.torlevik.meetingcall.videocall;

public final class FailingFuture extends AbstractFutureBase {
    @Override
    public final boolean setException(Throwable th) {
        throw null;
    }

    @Override
    public final boolean set(Object lastRendition) {
        return super.set(lastRendition);
    }
}
