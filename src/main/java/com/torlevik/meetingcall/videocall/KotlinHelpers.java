/*
 * Implements an immutable keyed set of context elements as a chain. EMPTY holds nothing, a lone
 * element acts as a context of itself, and Combined links an older context to one newer element.
 * plus folds the added context's elements onto the existing one. It removes any element with the
 * same key before appending, so each key appears once and the newest wins. Keys are compared by
 * reference.
 */
package com.torlevik.meetingcall.videocall;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lookup, removal and combining of context elements.
 */
public final class KotlinHelpers {
    /**
     * The context holding no elements.
     */
    public static final ElementContext EMPTY = new ElementContext() {
        @Override
        public ContextElement get(ContextKey key) {
            return null;
        }

        @Override
        public Object fold(Object initial, FoldOperation operation) {
            return initial;
        }

        @Override
        public ElementContext plus(ElementContext context) {
            return context;
        }

        @Override
        public ElementContext minusKey(ContextKey key) {
            return this;
        }

        @Override
        public String toString() {
            return "EmptyContext";
        }
    };

    private KotlinHelpers() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        // The Kotlin runtime call throws when value is null, naming paramName in the message.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * element itself when it is stored under key, else null.
     */
    public static ContextElement getElement(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /**
     * The empty context when element is stored under key, else element.
     */
    public static ElementContext minusKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? EMPTY : element;
    }

    /**
     * The elements of both contexts; an element of added replaces the one under the same key.
     */
    public static ElementContext plus(ElementContext context, ElementContext added) {
        if (added == EMPTY) {
            return context;
        }
        // The fold starts from context and visits added's elements oldest first. For example, take
        // a context of A1 then B, and add A2: minusKey(A) leaves B, so the result is Combined(B,
        // A2).
        return (ElementContext) added.fold(context, new FoldOperation() {
            @Override
            public Object invoke(Object accumulated, ContextElement element) {
                ElementContext removed = ((ElementContext) accumulated).minusKey(element.getKey());
                // When removing the key empties the accumulation, the element stands alone instead
                // of being wrapped together with EMPTY.
                return removed == EMPTY ? element : new Combined(removed, element);
            }
        });
    }

    /**
     * A context of the elements of left and one more element.
     */
    static final class Combined implements ElementContext {
        final ElementContext left;
        final ContextElement element;

        Combined(ElementContext left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElement get(ContextKey key) {
            // The newer element is checked first, so it hides any element with the same key in
            // left.
            ContextElement found = this.element.get(key);
            return found != null ? found : this.left.get(key);
        }

        @Override
        public Object fold(Object initial, FoldOperation operation) {
            // Folds left first and then applies the operation to element, so elements are visited
            // from oldest to newest.
            return operation.invoke(this.left.fold(initial, operation), this.element);
        }

        @Override
        public ElementContext plus(ElementContext context) {
            return KotlinHelpers.plus(this, context);
        }

        @Override
        public ElementContext minusKey(ContextKey key) {
            if (this.element.get(key) != null) {
                return this.left;
            }
            ElementContext newLeft = this.left.minusKey(key);
            // Returning this when nothing was removed keeps the identity, which lets callers tell
            // that the key was absent.
            if (newLeft == this.left) {
                return this;
            }
            return newLeft == EMPTY ? this.element : new Combined(newLeft, this.element);
        }
    }
}
