/*
 * Present-value case of BaseOptional. isPresent is always true and get returns the stored value.
 * Equality and hashing follow that value and dereference it, so the value must be non-null.
 */
package com.torlevik.meetingcall.videocall;

public final class PresentOptional extends BaseOptional {

    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.value);
        // Capacity 13 covers the 12 characters of "Optional.of(" plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(valueOf.length() + 13);
        sb.append("Optional.of(");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }
}
