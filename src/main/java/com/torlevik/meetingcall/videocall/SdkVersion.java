package com.torlevik.meetingcall.videocall;

import android.os.Build;

/**
 * The SDK level of the device, or null when it is not known.
 */
public final class SdkVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT > 0 ? Integer.valueOf(Build.VERSION.SDK_INT) : null;

    private SdkVersion() {
    }
}
