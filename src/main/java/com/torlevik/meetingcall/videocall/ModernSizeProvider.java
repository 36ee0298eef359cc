package com.torlevik.meetingcall.videocall;

import android.content.res.Resources;

/**
 * Density of the screen from the system configuration (SDK 34 and up).
 */
public final class ModernSizeProvider extends SizeProvider {
    @Override
    public int getDensity() {
        return Resources.getSystem().getConfiguration().densityDpi;
    }
}
