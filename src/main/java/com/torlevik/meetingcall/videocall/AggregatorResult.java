package com.torlevik.meetingcall.videocall;

/**
 * An aggregator made by a metrics aggregation.
 */
public interface AggregatorResult {
}
