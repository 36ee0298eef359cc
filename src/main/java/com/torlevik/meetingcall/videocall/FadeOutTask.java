/*
 * Runs one of two deferred UI actions, chosen by an int fixed at construction: it fades a
 * ShowHideAnimator's value down to zero, or it asks a StaggeredGridLayoutManager to check for
 * layout gaps. The target is stored as Object and cast only inside run, so the caller must pair
 * each kind with the matching target type.
 */
package com.torlevik.meetingcall.videocall;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.StaggeredGridAccess;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * kind 0 fades an ShowHideAnimator; any other kind expects a StaggeredGridLayoutManager, and any
 * other target type throws ClassCastException.
 */
public final class FadeOutTask implements Runnable {

    public final int kind;
    public final Object target;

    public FadeOutTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = target;

        switch (i) {
            case 0: {
                ShowHideAnimator holder = (ShowHideAnimator) obj;

                // In state 1 the running animation is cancelled before it restarts. State 2 goes
                // straight to the fade, and any other state returns with no change.
                if (holder.state == 1) {
                    holder.animator.cancel();
                } else if (holder.state != 2) {
                    return;
                }

                // Moving to state 3 means a second run while this fade is active hits the early
                // return.
                holder.state = 3;

                ValueAnimator animator = holder.animator;

                // The fade starts from the current animated value so it does not jump. For
                // example, a value of 0.6 animates from 0.6 to 0 over 500 ms.
                animator.setFloatValues(((float) animator.getAnimatedValue()), 0f);
                animator.setDuration(500L);
                animator.start();
                break;
            }
            default: {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) obj;
                // Goes through StaggeredGridAccess, which sits in the androidx.recyclerview.widget
                // package, rather than calling the manager directly.
                StaggeredGridAccess.checkForGaps(layoutManager);
                break;
            }
        }
    }

}
