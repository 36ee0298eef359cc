package com.torlevik.meetingcall.videocall;

/**
 * An animated position of a layer.
 */
public interface LottieLayerDelegate extends Sampler {
}
