package com.torlevik.meetingcall.videocall;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Path helpers.
 */
public final class PathUtils {
    /**
     * Scratch objects for trimming; used from the drawing thread only.
     */
    public static final PathMeasureHolder MEASURE = new PathMeasureHolder();

    private PathUtils() {
    }

    /**
     * Keeps only the part of path from start to end (fractions of its length, in any order),
     * shifted by offset (a fraction too) and wrapped around the end of the path.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        PathMeasureHolder holder = MEASURE;
        PathMeasure measure = holder.measure;
        measure.setPath(path, false);
        float length = measure.getLength();
        if (length < 1f || Math.abs(end - start - 1f) < 0.01f) {
            return;
        }
        float from = Math.min(start, end) * length + offset * length;
        float to = Math.max(start, end) * length + offset * length;
        if (from >= length && to >= length) {
            from = floorMod(from, length);
            to = floorMod(to, length);
        }
        if (from < 0) {
            from = floorMod(from, length);
        }
        if (to < 0) {
            to = floorMod(to, length);
        }
        if (from == to) {
            path.reset();
            return;
        }
        if (from >= to) {
            from -= length;
        }
        Path segment = holder.segment;
        segment.reset();
        measure.getSegment(from, to, segment, true);
        Path wrapped = holder.wrapped;
        if (to > length) {
            wrapped.reset();
            measure.getSegment(0, to % length, wrapped, true);
            segment.addPath(wrapped);
        } else if (from < 0) {
            wrapped.reset();
            measure.getSegment(length + from, length, wrapped, true);
            segment.addPath(wrapped);
        }
        path.set(segment);
    }

    private static float floorMod(float value, float length) {
        float mod = value % length;
        return mod < 0 ? mod + length : mod;
    }
}
