package com.torlevik.meetingcall.videocall;

/**
 * An aggregation of the measurements of metric instruments.
 */
public interface HistogramAggregation {
}
