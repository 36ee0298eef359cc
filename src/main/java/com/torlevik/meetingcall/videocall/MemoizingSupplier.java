/*
 * Calls a delegate ValueSupplier under double-checked locking on the volatile initialized flag and
 * serves the stored result after that; if the call throws, the flag stays false and a later get
 * retries. The delegate is dropped after success, which toString uses to show either the supplier
 * or the returned value.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;

public final class MemoizingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    ValueSupplier supplier = this.delegate;
                    Objects.requireNonNull(supplier);
                    this.value = supplier.get();
                    // Written after value, so readers seeing the flag also see the value.
                    this.initialized = true;
                    this.delegate = null;
                    return this.value;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object source = this.delegate;
        if (source == null) {
            String valueText = String.valueOf(this.value);
            source = new StringBuilder(valueText.length() + 25).append("<supplier that returned ").append(valueText).append(">").toString();
        }
        String sourceText = String.valueOf(source);
        return new StringBuilder(sourceText.length() + 19).append("Suppliers.memoize(").append(sourceText).append(")").toString();
    }
}
