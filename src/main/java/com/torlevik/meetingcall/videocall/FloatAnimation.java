/*
 * Turns keyframes into a float by blending linearly between a keyframe's start and end values;
 * getFloatValue unboxes the base class's current value as a Float.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * An animated number, moving linearly between keyframe values.
 */
public class FloatAnimation extends BaseKeyframeAnimation {
    public FloatAnimation(List keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return ((Float) getValue()).floatValue();
    }

    @Override
    public Object getValue(KeyframeEntry keyframe, float progress) {
        if (keyframe == null) {
            return 0f;
        }
        float start = ((Number) keyframe.startValue).floatValue();
        if (keyframe.endValue == null) {
            return start;
        }
        float end = ((Number) keyframe.endValue).floatValue();
        // For example, start 2, end 10 and progress 0.25 give 2 + 0.25 × 8 = 4; a keyframe with no
        // end value holds its start.
        return start + progress * (end - start);
    }
}
