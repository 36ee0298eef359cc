/*
 * Colors are packed ints, and getValue boxes the blended int for the generic keyframe animation.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * An animated color, blended between keyframe colors.
 */
public class ColorAnimationValue extends BaseKeyframeAnimation {
    public ColorAnimationValue(List keyframes) {
        super(keyframes);
    }

    public int getIntValue(KeyframeEntry keyframe, float progress) {
        // A null keyframe yields 0.
        if (keyframe == null) {
            return 0;
        }
        int start = ((Integer) keyframe.startValue).intValue();
        // Without an end value the start color holds at any progress.
        if (keyframe.endValue == null) {
            return start;
        }
        int end = ((Integer) keyframe.endValue).intValue();
        // Overshoot such as 1.2 reaches Log2.blend as 1.
        return Log2.blend(Math.max(0f, Math.min(1f, progress)), start, end);
    }

    @Override
    public Object getValue(KeyframeEntry keyframe, float progress) {
        return Integer.valueOf(getIntValue(keyframe, progress));
    }
}
