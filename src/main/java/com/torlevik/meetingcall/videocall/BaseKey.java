/*
 * Compares metric descriptions by their name, description, view source and instrument, so two
 * separately built but identical descriptions count as one key.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Objects;

/**
 * A metric description compared by value: name, description, view and instrument.
 */
public abstract class BaseKey extends MetricDefinition {

    public BaseKey(String name, String description, ValueScope viewSource, InstrumentDescriptor instrument) {
        super(name, description, viewSource, instrument);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The instanceof test lets instances of different BaseKey subclasses compare equal when
        // their four fields match.
        if (!(obj instanceof BaseKey)) {
            return false;
        }
        BaseKey other = (BaseKey) obj;
        // Objects.equals treats two nulls as equal, so a missing description matches a missing
        // description.
        return Objects.equals(name, other.name) && Objects.equals(description, other.description)
                && Objects.equals(viewSource, other.viewSource) && Objects.equals(instrument, other.instrument);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys always get equal hash
        // codes.
        return Objects.hash(name, description, viewSource, instrument);
    }

    @Override
    public String toString() {
        // Prints viewSource.view rather than viewSource itself.
        return "MetricDescriptor{name=" + name + ", description=" + description + ", view=" + viewSource.view
                + ", instrument=" + instrument + "}";
    }
}
