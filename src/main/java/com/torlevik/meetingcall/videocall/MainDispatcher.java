package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs blocks on the main thread through its handler. The immediate form runs a block in place
 * when the caller is already on the main thread.
 */
public final class MainDispatcher extends ResourceBase {
    public final Handler handler;
    public final boolean immediate;
    public final MainDispatcher immediateDispatcher;

    public MainDispatcher(Handler handler, boolean immediate) {
        this.handler = handler;
        this.immediate = immediate;
        this.immediateDispatcher = immediate ? this : new MainDispatcher(handler, true);
    }

    @Override
    public final boolean isDispatchNeeded(ElementContext context) {
        return !this.immediate || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public final void dispatch(ElementContext context, Runnable block) {
        this.handler.post(block);
    }
}
