package com.torlevik.meetingcall.videocall;

/**
 * State shared by the animation helpers.
 */
public final class LottieUtilsState {
}
