package com.torlevik.meetingcall.videocall;

import android.view.View;

/**
 * A callback bound to a media track or an animated value. Arguments are first, second, third,
 * then kind.
 * Kind 27 (first: the grid fragment, second: the participant, third: the participant's network
 * indicator view): update shows the indicator once the participant has a stream.
 * As a value callback, computeValue gives the value to use for the current frame: the fixed
 * value held in first.
 */
public class TrackCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TrackCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void update() {
        if (this.kind == 27) {
            ((View) this.third).setVisibility(View.VISIBLE);
        }
    }

    /**
     * startFrame/endFrame and startValue/endValue are the keyframes around the current frame;
     * the progress values are the linear, interpolated and overall progress.
     */
    public Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue,
                               float linearProgress, float interpolatedProgress, float overallProgress) {
        return this.first;
    }
}
