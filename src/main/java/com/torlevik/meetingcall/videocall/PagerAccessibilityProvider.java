package com.torlevik.meetingcall.videocall;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility actions of a ViewPager2 that page through it.
 */
public final class PagerAccessibilityProvider {
    public final ViewPager2 viewPager;

    public PagerAccessibilityProvider(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
