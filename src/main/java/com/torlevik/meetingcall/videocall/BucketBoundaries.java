/*
 * Holds the default explicit-bucket boundaries and turns a boundary list into a primitive array.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Bucket boundaries of explicit-bucket histograms.
 */
public final class BucketBoundaries {
    public static final List<Double> DEFAULTS = Collections.unmodifiableList(Arrays.asList(
            0d, 5d, 10d, 25d, 50d, 75d, 100d, 250d, 500d, 750d, 1_000d, 2_500d, 5_000d, 7_500d, 10_000d));

    private BucketBoundaries() {
    }

    public static double[] toArray(List<Double> boundaries) {
        // Unboxes in order; DEFAULTS gives 15 values, 0 through 10000, and a null element throws
        // NullPointerException.
        double[] array = new double[boundaries.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = boundaries.get(i);
        }
        return array;
    }
}
