package com.torlevik.meetingcall.videocall;

/**
 * A metrics view: optional name and description that override the instrument's, the aggregation
 * of its measurements and its attribute processing.
 */
public final class ViewConfig {
    public final String name;
    public final String description;
    public final Object aggregation;
    public final MainThreadBase attributesProcessor;

    public ViewConfig(String name, String description, Object aggregation, MainThreadBase attributesProcessor) {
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
