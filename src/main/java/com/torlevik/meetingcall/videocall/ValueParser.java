package com.torlevik.meetingcall.videocall;

/**
 * Reads one value, such as a color, from a source: the same operation as Scaler.scale.
 */
public interface ValueParser extends Scaler {
}
