package com.torlevik.meetingcall.videocall;

/**
 * Helpers of the animation code; sharedState is their shared state.
 */
public final class LottieUtils {
    public static final LottieUtilsState sharedState = new LottieUtilsState();

    private LottieUtils() {
    }
}
