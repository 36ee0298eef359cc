package com.torlevik.meetingcall.videocall;

/**
 * A metric instrument that measurements are recorded with.
 */
public interface MetricInstrument {
}
