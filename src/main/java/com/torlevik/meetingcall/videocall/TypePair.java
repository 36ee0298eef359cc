/*
 * Pairs a qualifier class with a type class as a value key, and unqualified uses Marker as the
 * qualifier. Two pairs are equal only when both classes match and both objects are exactly
 * TypePair, and the hash mixes both classes.
 */
package com.torlevik.meetingcall.videocall;

public final class TypePair {
    public final Class qualifier;
    public final Class type;

    public TypePair(Class qualifier, Class type) {
        this.type = type;
        this.qualifier = qualifier;
    }

    public static TypePair unqualified(Class type) {
        return new TypePair(Marker.class, type);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TypePair.class != obj.getClass()) {
            return false;
        }
        TypePair typePair = (TypePair) obj;
        return this.type.equals(typePair.type) && this.qualifier.equals(typePair.qualifier);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return (this.type.hashCode() * 31) + this.qualifier.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        Class cls = this.qualifier;
        Class cls2 = this.type;
        // Marker stands for no qualifier, so only the type name prints; otherwise the text is @,
        // the qualifier name, a space, then the type name.
        if (cls == Marker.class) {
            return cls2.getName();
        }
        StringBuilder sb = new StringBuilder();
        sb.append('@');
        sb.append(cls.getName());
        sb.append(' ');
        sb.append(cls2.getName());
        return sb.toString();
    }
}
