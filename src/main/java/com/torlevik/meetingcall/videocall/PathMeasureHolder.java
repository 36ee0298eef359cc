package com.torlevik.meetingcall.videocall;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * A path measure and two scratch paths, reused for trimming.
 */
public final class PathMeasureHolder {
    public final PathMeasure measure = new PathMeasure();
    public final Path segment = new Path();
    public final Path wrapped = new Path();
}
