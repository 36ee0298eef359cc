/*
 * Animates one fixed value without keyframes. Every value it reports comes from its track
 * callback, which gets the stored value as both start and end, together with the current progress.
 * Progress is kept exactly as given, and the end value is fixed at 1.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Collections;

public final class SingleValueAnimator extends BaseKeyframeAnimation {
    public final Object value;

    public SingleValueAnimator(TrackCallback callback, Object value) {
        super(Collections.emptyList());
        setTrackCallback(callback);
        this.value = value;
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final float getEndValue() {
        return 1f;
    }

    @Override
    public final Object getValue(KeyframeEntry keyframe, float progress) {
        return getValue();
    }

    @Override
    public final Object getValue() {
        TrackCallback trackCallback = this.trackCallback;
        Object value = this.value;
        float progress = this.progress;
        // The progress is passed three times, so the callback sees the same fraction in every
        // progress slot.
        return trackCallback.computeValue(0f, 0f, value, value, progress, progress, progress);
    }

    @Override
    public final void refresh() {
        if (this.trackCallback != null) {
            super.refresh();
        }
    }
}
