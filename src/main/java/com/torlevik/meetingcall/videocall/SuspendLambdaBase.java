package com.torlevik.meetingcall.videocall;

/**
 * A computation run in a context that finishes by resuming with its final state.
 * resumeWith hands the state to resumeWithValue, which by default completes with it.
 */
public abstract class SuspendLambdaBase implements Continuation2 {
    public final ElementContext context;
    public final boolean active;

    public SuspendLambdaBase(ElementContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public void completeWithResult(Object state) {
    }

    public boolean isSuspendable() {
        return false;
    }

    public void resumeWithValue(Object state) {
        completeWithResult(state);
    }

    @Override
    public final void resumeWith(Object result) {
        resumeWithValue(result);
    }
}
