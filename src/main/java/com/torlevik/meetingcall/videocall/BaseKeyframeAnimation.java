package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An animated value: its keyframes give the value at each progress from 0 to 1. Listeners are
 * told (run) each time the progress or the value callback changes. A value callback, when set,
 * gives the value instead of the keyframes.
 */
public abstract class BaseKeyframeAnimation {
    public final List<AnimationListener> listeners = new ArrayList<>();
    public final Keyframes keyframes;
    public float progress;
    public TrackCallback trackCallback;

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = new Keyframes(keyframes);
    }

    public void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public void setProgress(float progress) {
        float start = this.keyframes.getStartProgress();
        float end = getEndValue();
        if (progress < start) {
            progress = start;
        } else if (progress > end) {
            progress = end;
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        refresh();
    }

    /**
     * Tells every listener that the value changed.
     */
    public void refresh() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).run();
        }
    }

    /**
     * The progress at which the last keyframe ends; 1 without keyframes.
     */
    public float getEndValue() {
        return this.keyframes.getEndProgress();
    }

    /**
     * The progress within the current keyframe, from 0 at its start to 1 at its end.
     */
    public float getLinearProgress() {
        KeyframeEntry keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic() || keyframe.endProgress == keyframe.startProgress) {
            return 0f;
        }
        return (this.progress - keyframe.startProgress) / (keyframe.endProgress - keyframe.startProgress);
    }

    /**
     * The linear progress passed through the keyframe's interpolator.
     */
    public float getInterpolatedProgress() {
        KeyframeEntry keyframe = this.keyframes.getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public Object getValue() {
        KeyframeEntry keyframe = this.keyframes.getCurrentKeyframe();
        float linear = getLinearProgress();
        float interpolated = getInterpolatedProgress();
        if (this.trackCallback != null && keyframe != null) {
            return this.trackCallback.computeValue(keyframe.startProgress, keyframe.endProgress, keyframe.startValue,
                    keyframe.endValue, linear, interpolated, this.progress);
        }
        return getValue(keyframe, interpolated);
    }

    /**
     * The value of keyframe at the given interpolated progress.
     */
    public abstract Object getValue(KeyframeEntry keyframe, float progress);

    public void setValueCallback(TrackCallback callback) {
        this.trackCallback = callback;
        refresh();
    }

    public void setTrackCallback(TrackCallback callback) {
        this.trackCallback = callback;
    }

    /**
     * The keyframes of the animation, in order of progress.
     */
    public final class Keyframes {
        public final List<KeyframeEntry> list;

        Keyframes(List list) {
            this.list = list == null ? Collections.<KeyframeEntry>emptyList() : list;
        }

        public float getStartProgress() {
            return this.list.isEmpty() ? 0f : this.list.get(0).startProgress;
        }

        public float getEndProgress() {
            return this.list.isEmpty() ? 1f : this.list.get(this.list.size() - 1).endProgress;
        }

        /**
         * The keyframe that holds the current progress; the last one after the end, the first
         * one before the start; null without keyframes.
         */
        public KeyframeEntry getCurrentKeyframe() {
            if (this.list.isEmpty()) {
                return null;
            }
            float progress = BaseKeyframeAnimation.this.progress;
            for (int i = 0; i < this.list.size(); i++) {
                KeyframeEntry keyframe = this.list.get(i);
                if (keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            return progress < getStartProgress() ? this.list.get(0) : this.list.get(this.list.size() - 1);
        }
    }
}
