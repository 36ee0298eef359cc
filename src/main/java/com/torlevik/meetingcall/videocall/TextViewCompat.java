/*
 * Static pass-throughs to TextView auto-size and font-variation methods, each forwarding its
 * arguments unchanged. Callers must be on an API level where those TextView methods exist.
 */
package com.torlevik.meetingcall.videocall;

import android.widget.TextView;

public abstract class TextViewCompat {

    public static void setUniformAutoSize(TextView textView, int minSize, int maxSize, int granularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, granularity, unit);
    }

    public static void setUniformAutoSizePresets(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static boolean setFontVariation(TextView textView, String settings) {
        // Returns TextView's own result, which reports whether the variation settings were
        // applied.
        return textView.setFontVariationSettings(settings);
    }

    public static int getStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }
}
