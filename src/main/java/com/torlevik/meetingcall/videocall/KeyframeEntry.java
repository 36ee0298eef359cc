package com.torlevik.meetingcall.videocall;

import android.animation.TimeInterpolator;

/**
 * One step of an animation: the value goes from startValue to endValue while the progress of
 * the animation goes from startProgress to endProgress. A keyframe without an interpolator holds
 * its start value.
 */
public final class KeyframeEntry {
    public final Object startValue;
    public final Object endValue;
    public final float startProgress;
    public final float endProgress;
    public final TimeInterpolator interpolator;

    public KeyframeEntry(Object startValue, Object endValue, float startProgress, float endProgress,
                         TimeInterpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.interpolator = interpolator;
    }

    public boolean isStatic() {
        return this.interpolator == null;
    }

    public boolean containsProgress(float progress) {
        return progress >= this.startProgress && progress < this.endProgress;
    }
}
