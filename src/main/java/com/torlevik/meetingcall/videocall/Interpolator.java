/*
 * Maps sample positions to int values by piecewise blending between key positions. interpolate
 * finds each position by binary search. An exact hit takes that key's value, positions outside the
 * key range take the first or last value, and any other position blends its two neighbouring
 * values by how far it lies into their gap. The result is a new Interpolator that pairs the input
 * positions with the computed values.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Arrays;

public final class Interpolator {
    public final float[] keys;
    public final int[] values;

    public Interpolator(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }


    public final Interpolator interpolate(float[] data) {
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            int value = 0;
            float position = data[i];
            float[] keys = this.keys;
            // binarySearch requires keys sorted ascending. values must run parallel to keys with
            // the same length.
            int binarySearch = Arrays.binarySearch(keys, position);
            int[] values = this.values;
            if (binarySearch >= 0) {
                value = values[binarySearch];
            } else {
                // This decodes the negative search result into the insertion point, e.g. a result
                // of -3 gives index 2.
                int insertionPoint = -(binarySearch + 1);
                if (insertionPoint == 0) {
                    // A position below the first key takes the first value.
                    value = values[0];
                } else if (insertionPoint == values.length) {
                    // Positions above the last key take the last value.
                    value = values[values.length - 1];
                } else {
                    // Blend the values of the two neighbouring keys
                    int lower = insertionPoint - 1;
                    float lowerKey = keys[lower];
                    // For example, with keys {0, 2} and position 0.5, the fraction is (0.5 - 0) /
                    // (2 - 0) = 0.25, which is passed to Log2.blend with values[0] and values[1].
                    value = Log2.blend((position - lowerKey) / (keys[insertionPoint] - lowerKey), values[lower], values[insertionPoint]);
                }
            }
            result[i] = value;
        }
        return new Interpolator(data, result);
    }
}
