/*
 * Aggregation that accepts every instrument and hands back one shared aggregator result, so
 * measurements routed through it are dropped.
 */
package com.torlevik.meetingcall.videocall;

public final class DropAggregation implements
    HistogramAggregation,
    HistogramAggregationFactory {

  public static final DropAggregation INSTANCE = new DropAggregation();

  @Override
  public final AggregatorResult createAggregator(InstrumentDescriptor instrument, AggregationConfig config) {
    // Returns the same shared object for every instrument and config; neither argument is read.
    return WebViewProviderFactory.sharedInstance6;
  }

  @Override
  public final boolean supportsInstrument(InstrumentDescriptor instrument) {
    return true;
  }

  @Override
  public final String toString() {
    return "DropAggregation";
  }
}
