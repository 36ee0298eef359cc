/*
 * Extends BaseKey with a hash that is computed once and then reused, and uses that hash to reject
 * unequal keys before the full comparison.
 */
package com.torlevik.meetingcall.videocall;

public final class CachedKey extends BaseKey {
    public volatile transient boolean hashComputed;
    /**
     * Holds super.hashCode() after the first call; it is meaningful only once hashComputed is
     * true.
     */
    public volatile transient int cachedHash;

    public CachedKey(String location, String name, ValueScope scope, InstrumentDescriptor descriptor) {
        super(location, name, scope, descriptor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Differing hashes rule out equality cheaply, so only keys whose hashes match reach
        // super.equals.
        if (!(obj instanceof CachedKey) || hashCode() != obj.hashCode() || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    // Computes the hash once, guarded by double-checked locking.
    @Override
    public final int hashCode() {
        int i;
        if (!this.hashComputed) {
            synchronized (this) {
                if (!this.hashComputed) {
                    i = super.hashCode();
                    this.cachedHash = i;
                    // Set after cachedHash; both fields are volatile, so a thread that sees true
                    // also sees the stored hash.
                    this.hashComputed = true;
                }
            }
        }
        return this.cachedHash;
    }
}
