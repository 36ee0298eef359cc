package com.torlevik.meetingcall.videocall;

/**
 * Small string and array helpers.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * The identity hash code of obj in hexadecimal, used to tell instances apart in toString.
     */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Binary search of value in the first size entries of the ascending array keys. Returns the
     * index when found, otherwise the bitwise complement of the insertion point.
     */
    public static int binarySearch(int size, int value, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
