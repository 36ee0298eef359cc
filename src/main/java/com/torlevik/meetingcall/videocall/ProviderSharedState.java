package com.torlevik.meetingcall.videocall;

/**
 * The state all meters of a meter provider share: the settings aggregators are made with.
 */
public final class ProviderSharedState {
    public final AggregationConfig histogramAggregation;

    public ProviderSharedState(AggregationConfig histogramAggregation) {
        this.histogramAggregation = histogramAggregation;
    }
}
