/*
 * Reports whether a view has a click listener attached, by calling View.hasOnClickListeners.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

public abstract class ViewClickUtils
{
    public static boolean hasClickListeners(final View view) {
        return view.hasOnClickListeners();
    }
}
