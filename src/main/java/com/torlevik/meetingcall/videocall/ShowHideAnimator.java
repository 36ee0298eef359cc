package com.torlevik.meetingcall.videocall;

import android.animation.ValueAnimator;

/**
 * An animator with its show/hide state: 1 while it runs, 2 when shown, 3 while it fades out.
 */
public final class ShowHideAnimator {
    public final ValueAnimator animator;
    public int state;

    public ShowHideAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}
