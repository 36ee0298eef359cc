/*
 * A value object that identifies an instrumentation scope. equals and hashCode both cover name,
 * version and attributes, so two scopes built from equal parts compare equal.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;

/**
 * The instrumentation scope of a tracer: its name, version and attributes.
 */
public final class SpanConfig {
    public final String name;
    public final String version;
    public final KeyValueMultimap attributes;

    public SpanConfig(String name, String version, KeyValueMultimap attributes) {
        this.name = name;
        this.version = version;
        // A null attributes argument becomes EntrySet.EMPTY, so equals and hashCode never meet a
        // null attributes value.
        this.attributes = attributes == null ? EntrySet.EMPTY : attributes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpanConfig)) {
            return false;
        }
        SpanConfig other = (SpanConfig) obj;
        // version may be null, which is why it goes through Objects.equals. name is dereferenced
        // directly, so equals expects a non-null name.
        return name.equals(other.name) && Objects.equals(version, other.version) && attributes.equals(other.attributes);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, version, attributes);
    }

    @Override
    public final String toString() {
        // Leaves out the attributes, so two unequal scopes can print the same text.
        return "InstrumentationScope{name=" + name + ", version=" + version + "}";
    }
}
