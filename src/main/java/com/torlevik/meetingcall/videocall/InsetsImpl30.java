package com.torlevik.meetingcall.videocall;

import android.view.WindowInsets;

/**
 * Platform insets from API 30, where the platform has its own consumed instance.
 */
public class InsetsImpl30 extends InsetsImpl29 {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public InsetsImpl30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
