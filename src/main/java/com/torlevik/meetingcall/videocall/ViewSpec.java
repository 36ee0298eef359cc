package com.torlevik.meetingcall.videocall;

/**
 * A metrics view: how the measurements of the selected instruments are aggregated.
 */
public final class ViewSpec {
}
