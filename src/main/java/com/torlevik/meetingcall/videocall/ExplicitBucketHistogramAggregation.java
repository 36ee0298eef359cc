/*
 * Histogram aggregation with a fixed list of bucket boundaries that also serves as its own
 * factory. The boundaries become a double array once, at construction. Each createAggregator call
 * gives a new VersionInfo that shared array, an unmodifiable boxed copy of it and a fresh
 * ExplicitHistogramBuckets.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExplicitBucketHistogramAggregation
        implements HistogramAggregation, HistogramAggregationFactory {
    public static final ExplicitBucketHistogramAggregation DEFAULT =
            new ExplicitBucketHistogramAggregation(BucketBoundaries.DEFAULTS);

    public final List<Double> boundaries;
    public final double[] boundaryArray;

    public ExplicitBucketHistogramAggregation(List<Double> boundaries) {
        this.boundaries = boundaries;
        // Converted once here, so every aggregator shares this array and no call converts it
        // again.
        this.boundaryArray = BucketBoundaries.toArray(boundaries);
    }

    @Override
    public AggregatorResult createAggregator(
            InstrumentDescriptor instrumentDescriptor, AggregationConfig config) {
        ExplicitHistogramBuckets buckets = new ExplicitHistogramBuckets(this, config);
        VersionInfo aggregator = new VersionInfo();
        aggregator.boundaryArray = boundaryArray;
        int length = ((double[]) aggregator.boundaryArray).length;
        ArrayList<Double> boundaryList = new ArrayList<>(length);
        // Boxes each boundary in order, e.g. the array {0.0, 5.0, 10.0} becomes the list [0.0,
        // 5.0, 10.0]; the unmodifiable wrapper keeps callers from changing it.
        for (double boundary : (double[]) aggregator.boundaryArray) {
            boundaryList.add(boundary);
        }
        aggregator.boundaryList = Collections.unmodifiableList(boundaryList);
        aggregator.buckets = buckets;
        return aggregator;
    }

    @Override
    public boolean supportsInstrument(InstrumentDescriptor instrument) {
        // only the instrument types with ordinal 0 and 2 are supported
        int ordinal = instrument.type.ordinal();
        return ordinal == 0 || ordinal == 2;
    }

    @Override
    public String toString() {
        return "ExplicitBucketHistogramAggregation(" + boundaries.toString() + ")";
    }
}
