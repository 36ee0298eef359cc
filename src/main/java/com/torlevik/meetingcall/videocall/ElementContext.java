package com.torlevik.meetingcall.videocall;

/**
 * An indexed set of elements, each under its own key.
 */
public interface ElementContext {
    ContextElement get(ContextKey key);

    Object fold(Object initial, FoldOperation operation);

    ElementContext plus(ElementContext context);

    ElementContext minusKey(ContextKey key);
}
