package com.torlevik.meetingcall.videocall;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Last step before a StaticLayout is built; may change any builder setting for the TextView.
 */
public interface LayoutCustomizer {
    void customize(StaticLayout.Builder builder, TextView textView);
}
