/*
 * Adds no behavior: it only forwards the host and platform insets to PlatformInsetsImpl.
 */
package com.torlevik.meetingcall.videocall;

import android.view.WindowInsets;

/**
 * Platform insets below API 28.
 */
public class InsetsImplLegacy extends PlatformInsetsImpl {
    public InsetsImplLegacy(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
