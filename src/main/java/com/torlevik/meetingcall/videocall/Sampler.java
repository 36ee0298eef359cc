package com.torlevik.meetingcall.videocall;

/**
 * An animated property of a layer, sampled per frame.
 */
public interface Sampler extends AnimatableParser {
}
