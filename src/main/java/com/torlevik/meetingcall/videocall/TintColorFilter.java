/*
 * Passes a color and a Porter-Duff blend mode straight to PorterDuffColorFilter, adding no
 * behavior of its own.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * A {@link PorterDuffColorFilter} subclass.
 */
public final class TintColorFilter extends PorterDuffColorFilter
{
    public TintColorFilter(int color, PorterDuff.Mode mode)
    {
        super(color, mode);
    }

}
