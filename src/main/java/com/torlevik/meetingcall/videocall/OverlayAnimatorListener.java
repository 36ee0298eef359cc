/*
 * Routes Android animator callbacks to one of several targets, chosen by an integer kind. Kind 0
 * treats the target as an ActionBarOverlayLayout; on cancel or end it clears the layout's top
 * animator and its fling flag. Kind 1 ends an AnimationTracker when the animation ends, then
 * detaches itself. Kind 2 forwards start and end to the listeners of an AnimationListenerGroup.
 * Callbacks with no matching case, such as cancel for kinds 1 and 2, fall back to the adapter's
 * empty defaults.
 */
package com.torlevik.meetingcall.videocall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayAccess;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * Picks the branch in each callback. The target must be the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;

    public OverlayAnimatorListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                // Cancel does the same cleanup as end, so a cancelled fling leaves the layout in
                // the same state as a finished one.
                ActionBarOverlayAccess.clearTopAnimator(actionBarOverlayLayout);
                ActionBarOverlayAccess.setAnimatingForFling(actionBarOverlayLayout, false);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = 0;
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                ActionBarOverlayAccess.clearTopAnimator(actionBarOverlayLayout);
                ActionBarOverlayAccess.setAnimatingForFling(actionBarOverlayLayout, false);
                return;
            case 1:
                ((AnimationTracker) obj).end();
                // Removing itself after ending makes this a one-shot listener, even if the
                // animator is started again.
                animator.removeListener(this);
                return;
            default:
                AnimationListenerGroup animationListenerGroup = (AnimationListenerGroup) obj;
                // Iterates over a copy, so listeners that register or unregister during their
                // callback don't change this loop.
                ArrayList arrayList = new ArrayList(animationListenerGroup.listeners);
                int size = arrayList.size();
                while (i < size) {
                    ((AnimationEventListener) arrayList.get(i)).onAnimationEnd(animationListenerGroup);
                    i++;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                AnimationListenerGroup animationListenerGroup = (AnimationListenerGroup) obj;
                // Uses the same snapshot as onAnimationEnd. Each listener receives the group, not
                // the animator.
                ArrayList arrayList = new ArrayList(animationListenerGroup.listeners);
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ((AnimationEventListener) arrayList.get(i2)).onAnimationStart(animationListenerGroup);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
