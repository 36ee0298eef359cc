/*
 * Value holder for an optional list of bucket boundaries, whose equality, hash and text form
 * depend on that list alone.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

public final class ExplicitBucketAdvice {
    public static final ExplicitBucketAdvice EMPTY = new ExplicitBucketAdvice();
    /**
     * Final and initialized to null, and no constructor sets it, so every instance, EMPTY
     * included, holds null and all instances compare equal.
     */
    public final List explicitBucketBoundaries = null;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExplicitBucketAdvice)) {
            return false;
        }
        ExplicitBucketAdvice explicitBucketAdvice = (ExplicitBucketAdvice) obj;
        List list = this.explicitBucketBoundaries;
        if (list == null) {
            return explicitBucketAdvice.explicitBucketBoundaries == null;
        }
        return list.equals(explicitBucketAdvice.explicitBucketBoundaries);
    }

    @Override
    public final int hashCode() {
        List list = this.explicitBucketBoundaries;
        // A null list counts as 0 before the XOR, so each instance hashes to 1000003.
        return (list == null ? 0 : list.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Advice{explicitBucketBoundaries=" + this.explicitBucketBoundaries + "}";
    }
}
