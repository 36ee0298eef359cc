package com.torlevik.meetingcall.videocall;

/**
 * A metrics view: optional name and description overriding the instrument's, its aggregation and
 * its attribute processing.
 */
public final class GaugeConfig implements ValueScope {
    public final String name;
    public final String description;
    public final Clock aggregation;
    public final MainThreadBase attributesProcessor;

    public GaugeConfig(String name, String description, Clock aggregation, MainThreadBase attributesProcessor) {
        this.name = name;
        this.description = description;
        this.aggregation = aggregation;
        this.attributesProcessor = attributesProcessor;
    }

    @Override
    public final String toString() {
        return "View{name=" + name + ", description=" + description + ", aggregation=" + aggregation
                + ", attributesProcessor=" + attributesProcessor + "}";
    }
}
