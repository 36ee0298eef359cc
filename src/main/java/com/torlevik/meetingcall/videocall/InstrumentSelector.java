package com.torlevik.meetingcall.videocall;

/**
 * Selects the instruments a metrics view applies to.
 */
public final class InstrumentSelector {
}
