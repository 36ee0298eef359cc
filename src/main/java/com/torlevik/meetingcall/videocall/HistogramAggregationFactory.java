package com.torlevik.meetingcall.videocall;

/**
 * Makes the aggregators of an aggregation, for the instruments it supports.
 */
public interface HistogramAggregationFactory {
    AggregatorResult createAggregator(InstrumentDescriptor instrument, AggregationConfig config);

    boolean supportsInstrument(InstrumentDescriptor instrument);
}
