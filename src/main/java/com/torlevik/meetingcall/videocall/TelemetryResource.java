package com.torlevik.meetingcall.videocall;

/**
 * The attributes of the service that sends the spans, exported with every batch.
 */
public final class TelemetryResource {
    public static final TelemetryResource DEFAULT =
            create(KeyValueMultimap.entryOf(ResourceKeys.SERVICE_NAME, "unknown_service:java"), null);

    public final KeyValueMultimap attributes;
    public final String schemaUrl;

    public TelemetryResource(KeyValueMultimap attributes, String schemaUrl) {
        this.attributes = attributes;
        this.schemaUrl = schemaUrl;
    }

    public static TelemetryResource create(KeyValueMultimap attributes, String schemaUrl) {
        return new TelemetryResource(attributes == null ? EntrySet.EMPTY : attributes, schemaUrl);
    }

    /**
     * This resource's attributes overlaid with other's; other's schema URL wins when it has one.
     */
    public final TelemetryResource merge(TelemetryResource other) {
        if (other == null) {
            return this;
        }
        KeySet builder = attributes.keySet();
        KeySet added = other.attributes.keySet();
        builder.items.addAll(added.items);
        return new TelemetryResource(builder.toMultimap(), other.schemaUrl != null ? other.schemaUrl : schemaUrl);
    }

    @Override
    public final String toString() {
        return "Resource{attributes=" + attributes + ", schemaUrl=" + schemaUrl + "}";
    }
}
