package com.torlevik.meetingcall.videocall;

import android.graphics.Paint;

/**
 * Sets a platform blend mode on a paint (API 29 and up); null clears it.
 */
public final class PaintCompat {
    private PaintCompat() {
    }

    public static void setBlendMode(Paint paint, android.graphics.BlendMode mode) {
        paint.setBlendMode(mode);
    }
}
