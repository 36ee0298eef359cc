package com.torlevik.meetingcall.videocall;

/**
 * Describes a metric: the name and description it is exported under, the view and the
 * instrument it comes from.
 */
public abstract class Gauge {

    /**
     * The view's name and description win over the instrument's when the view sets them.
     */
    public static CachedKey create(GaugeConfig view, Meters sourceInfo, InstrumentDescriptor instrument) {
        String name = view.name != null ? view.name : instrument.name;
        String description = view.description != null ? view.description : instrument.description;
        return new CachedKey(name, description, view, instrument);
    }
}
