/*
 * A plain switch from the five BlendMode constants to the same-named android.graphics.BlendMode
 * values, holding no state.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Maps a BlendMode to the platform blend mode (API 29 and up).
 */
public final class BlendModeCompat {
    private BlendModeCompat() {
    }

    public static android.graphics.BlendMode toBlendMode(BlendMode mode) {
        switch (mode) {
            case SCREEN:
                return android.graphics.BlendMode.SCREEN;
            case OVERLAY:
                return android.graphics.BlendMode.OVERLAY;
            case DARKEN:
                return android.graphics.BlendMode.DARKEN;
            case LIGHTEN:
                return android.graphics.BlendMode.LIGHTEN;
            case PLUS:
                return android.graphics.BlendMode.PLUS;
            // Each current constant has its case, so null comes back only for a constant without
            // one.
            default:
                return null;
        }
    }
}
