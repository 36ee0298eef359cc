package com.torlevik.meetingcall.videocall;

/**
 * Builds a metric instrument.
 */
public interface MetricInstrumentBuilder {
    MetricInstrument build();
}
