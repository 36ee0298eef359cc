package com.torlevik.meetingcall.videocall;

/**
 * Runs blocks of work in some execution context.
 */
public abstract class ResourceBase {
    /**
     * The key of a dispatcher in a context.
     */
    public static final ContextKey KEY = new ContextKey() {
        @Override
        public String toString() {
            return "ContinuationInterceptor";
        }
    };

    public abstract void dispatch(ElementContext context, Runnable block);

    /**
     * Whether blocks must be dispatched rather than run in place; true unless a dispatcher says
     * otherwise.
     */
    public boolean isDispatchNeeded(ElementContext context) {
        return true;
    }
}
