package com.torlevik.meetingcall.videocall;

/**
 * Reads one value from a source, scaled by scale.
 */
public interface Scaler {
    Object scale(ScalarSource source, float scale) throws ScaleException;
}
