/*
 * Creates MediaCodec video performance points from a width, a height and a frame rate. The default
 * point is 1280 by 720 at 60 frames per second. It is made through the same factory method used
 * for any custom size.
 */
package com.torlevik.meetingcall.videocall;

import android.media.MediaCodecInfo;

public abstract class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        return createPerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int fps) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, fps);
    }

    public static void warmUp() {}
}
