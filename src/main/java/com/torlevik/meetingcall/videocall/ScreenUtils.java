package com.torlevik.meetingcall.videocall;

import android.content.res.Resources;

/**
 * Screen size helpers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Converts dp to pixels with the screen's density, rounding down. */
    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
