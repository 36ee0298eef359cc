package com.torlevik.meetingcall.videocall;

/**
 * Told when the animation of an AnimationListenerGroup starts and ends.
 */
public interface AnimationEventListener {
    void onAnimationStart(AnimationListenerGroup group);

    void onAnimationEnd(AnimationListenerGroup group);
}
