package com.torlevik.meetingcall.videocall;

import android.view.WindowInsets;

/**
 * Platform insets on API 29, which adds gesture insets.
 */
public class InsetsImpl29 extends InsetsImpl28 {
    public InsetsImpl29(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
