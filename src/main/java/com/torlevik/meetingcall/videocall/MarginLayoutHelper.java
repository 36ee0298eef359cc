/*
 * Static pass-throughs to the relative-margin and layout-direction methods of MarginLayoutParams.
 * No method checks its argument, so null params throw NullPointerException.
 */
package com.torlevik.meetingcall.videocall;

import android.view.ViewGroup;

public abstract class MarginLayoutHelper
{
    
    public static int getLayoutDirection(ViewGroup.MarginLayoutParams params) {
        return params.getLayoutDirection();
    }
    
    
    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }
    
    
    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }
    
    
    /**
     * True once a start or end margin has been set.
     */
    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams params) {
        return params.isMarginRelative();
    }
    
    
    
    public static void setLayoutDirection(ViewGroup.MarginLayoutParams params, int layoutDirection) {
        params.setLayoutDirection(layoutDirection);
    }
    
    
    /**
     * Resolves start and end margins into left and right for the given direction, so call it after
     * setting start or end and before reading left or right.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams params, int layoutDirection) {
        params.resolveLayoutDirection(layoutDirection);
    }
    
    
    /**
     * Setting start or end marks the params as relative, which isMarginRelative then reports.
     */
    public static void setMarginEnd(ViewGroup.MarginLayoutParams params, int marginEnd) {
        params.setMarginEnd(marginEnd);
    }
    
    
    public static void setMarginStart(ViewGroup.MarginLayoutParams params, int marginStart) {
        params.setMarginStart(marginStart);
    }
}
