package com.torlevik.meetingcall.videocall;

/**
 * A part that describes the metric it stores.
 */
public interface ComposableContract {
    MetricDefinition getGauge();
}
