package com.torlevik.meetingcall.videocall;

/**
 * The kinds of metric instruments.
 */
public enum InstrumentKind {
    COUNTER,
    UP_DOWN_COUNTER,
    HISTOGRAM,
    OBSERVABLE_COUNTER,
    OBSERVABLE_UP_DOWN_COUNTER,
    OBSERVABLE_GAUGE,
    GAUGE
}
