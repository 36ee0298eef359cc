/*
 * Static pass-throughs to android.view.Gravity that place a rectangle of a given size inside a
 * container or within the display. They honour the layout direction, so start and end gravity
 * resolve to left or right.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Rect;
import android.view.Gravity;

public abstract class GravityUtils {
    public static void applyDisplayGravity(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
        Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
    }

    public static void applyGravity(int gravity, int w, int h, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
    }

    public static void applyGravityInRect(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }
}
