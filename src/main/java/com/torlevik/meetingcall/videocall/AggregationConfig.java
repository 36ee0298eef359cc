package com.torlevik.meetingcall.videocall;

/**
 * The settings an aggregation is given when it makes an aggregator.
 */
public interface AggregationConfig {
}
