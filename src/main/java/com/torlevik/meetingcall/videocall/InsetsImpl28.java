package com.torlevik.meetingcall.videocall;

import android.view.WindowInsets;

/**
 * Platform insets on API 28, which adds display cutouts.
 */
public class InsetsImpl28 extends InsetsImplLegacy {
    public InsetsImpl28(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
