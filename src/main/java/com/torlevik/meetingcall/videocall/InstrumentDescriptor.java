/*
 * Immutable description of a metric instrument. Equality ignores the letter case of the name but
 * compares every other field exactly, and hashCode lowercases the name to match. The source field
 * is left out of equals, hashCode and toString.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;

/**
 * A metric instrument: name, description, unit, kind, value type (1 long, 2 double) and advice.
 */
public final class InstrumentDescriptor {
    public final String name;
    public final String description;
    public final String unit;
    public final InstrumentKind type;
    public final int valueType;
    public final ExplicitBucketAdvice advice;
    /**
     * Where the instrument was registered; registrations are not traced, so it is unknown.
     */
    public final SourceInfo source = UnknownSourceInfo.INSTANCE;

    public InstrumentDescriptor(String name, String description, String unit, InstrumentKind instrumentType,
                                int valueType, ExplicitBucketAdvice advice) {
        this.name = name;
        this.description = description;
        this.unit = unit;
        this.type = instrumentType;
        this.valueType = valueType;
        this.advice = advice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstrumentDescriptor)) {
            return false;
        }
        InstrumentDescriptor other = (InstrumentDescriptor) obj;
        // For example, "Requests" and "requests" with otherwise equal fields are equal, while unit
        // "ms" against "s" makes them unequal. Because the methods of name, description, unit and
        // advice are called directly, those fields must be non-null.
        return name.equalsIgnoreCase(other.name) && description.equals(other.description) && unit.equals(other.unit)
                && type == other.type && valueType == other.valueType && advice.equals(other.advice);
    }

    @Override
    public final int hashCode() {
        // Locale.ROOT makes lowercasing independent of the device locale, so for ASCII names the
        // hash agrees with equalsIgnoreCase.
        return Objects.hash(name.toLowerCase(java.util.Locale.ROOT), description, unit, type, valueType, advice);
    }

    @Override
    public final String toString() {
        return "InstrumentDescriptor{name=" + name + ", description=" + description + ", unit=" + unit
                + ", type=" + type + ", valueType=" + valueType + ", advice=" + advice + "}";
    }
}
