package com.torlevik.meetingcall.videocall;

/**
 * Describes a metric: the name and description it is exported under, the view (with its
 * registration source) and the instrument it comes from.
 */
public abstract class MetricDefinition {
    public final String name;
    public final String description;
    public final ValueScope viewSource;
    public final InstrumentDescriptor instrument;

    protected MetricDefinition(String name, String description, ValueScope viewSource, InstrumentDescriptor instrument) {
        this.name = name;
        this.description = description;
        this.viewSource = viewSource;
        this.instrument = instrument;
    }

    /**
     * The view's name and description win over the instrument's when the view sets them.
     */
    public static CachedKey create(ViewConfig view, SourceInfo sourceInfo, InstrumentDescriptor instrument) {
        String name = view.name != null ? view.name : instrument.name;
        String description = view.description != null ? view.description : instrument.description;
        return new CachedKey(name, description, new ValueScope(view, sourceInfo), instrument);
    }

    /**
     * The name of the view's aggregation.
     */
    public final String aggregationName() {
        return String.valueOf(viewSource.view.aggregation);
    }
}
