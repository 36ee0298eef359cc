package com.torlevik.meetingcall.videocall;

/**
 * The buckets an explicit-bucket histogram aggregator fills, with the settings it was made with.
 */
public final class ExplicitHistogramBuckets {
    public final ExplicitBucketHistogramAggregation aggregation;
    public final AggregationConfig config;

    public ExplicitHistogramBuckets(ExplicitBucketHistogramAggregation aggregation, AggregationConfig config) {
        this.aggregation = aggregation;
        this.config = config;
    }
}
