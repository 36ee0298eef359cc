package com.torlevik.meetingcall.videocall;

import java.util.Objects;

/**
 * A metric description compared by value: name, description, view and instrument.
 */
public abstract class BaseKey extends Gauge {
    public final String name;
    public final String description;
    public final ValueScope view;
    public final InstrumentDescriptor instrument;

    public BaseKey(String name, String description, ValueScope view, InstrumentDescriptor instrument) {
        this.name = name;
        this.description = description;
        this.view = view;
        this.instrument = instrument;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseKey)) {
            return false;
        }
        BaseKey other = (BaseKey) obj;
        return Objects.equals(name, other.name) && Objects.equals(description, other.description)
                && Objects.equals(view, other.view) && Objects.equals(instrument, other.instrument);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description, view, instrument);
    }

    @Override
    public String toString() {
        return "MetricDescriptor{name=" + name + ", description=" + description + ", view=" + view
                + ", instrument=" + instrument + "}";
    }
}
