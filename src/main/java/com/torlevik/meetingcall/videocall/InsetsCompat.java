/*
 * Wraps Insets.of to build android.graphics.Insets from four edge values.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Insets;

public abstract class InsetsCompat {
    public static Insets insetsOf(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
