package com.torlevik.meetingcall.videocall;

/**
 * An element of a context, which is also a context holding only itself.
 */
public interface ContextElement extends ElementContext {
    ContextKey getKey();
}
