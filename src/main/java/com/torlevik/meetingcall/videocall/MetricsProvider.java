package com.torlevik.meetingcall.videocall;

/**
 * Receives the counts that telemetry keeps about itself. NOOP drops them.
 */
public interface MetricsProvider {
    MetricsProvider NOOP = (instrument, value, attributes) -> {
    };

    void add(String instrument, long value, KeyValueMultimap attributes);
}
