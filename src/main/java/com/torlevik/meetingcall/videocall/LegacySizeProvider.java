package com.torlevik.meetingcall.videocall;

import android.content.res.Resources;

/**
 * Density of the screen from the system display metrics (before SDK 34).
 */
public final class LegacySizeProvider extends SizeProvider {
    @Override
    public int getDensity() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
