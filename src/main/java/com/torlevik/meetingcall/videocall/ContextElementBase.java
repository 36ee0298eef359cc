/*
 * Base for a keyed context element that stores its key and hands lookup, key removal and
 * combination to KotlinHelpers. fold treats this element as a one-element context, so it calls the
 * combiner once with the initial value and this element.
 */
package com.torlevik.meetingcall.videocall;

public abstract class ContextElementBase implements ContextElement {
    public final ContextKey key;

    public ContextElementBase(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return KotlinHelpers.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public ElementContext minusKey(ContextKey key) {
        return KotlinHelpers.minusKey(this, key);
    }

    @Override
    public final Object fold(Object operation, FoldOperation combiner) {
        return combiner.invoke(operation, this);
    }

    @Override
    public final ElementContext plus(ElementContext context) {
        // A null context is rejected here, before any combining starts.
        KotlinHelpers.checkParameterNotNull(context, "context");
        return KotlinHelpers.plus(this, context);
    }
}
