package androidx.appcompat.widget;

/**
 * Stand-in: a thin bridge from app code to ActionBarOverlayLayout's package-private animation
 * state (the running action-bar top animator and the fling flag).
 */
public final class ActionBarOverlayAccess {
    private ActionBarOverlayAccess() {
    }

    public static void clearTopAnimator(ActionBarOverlayLayout layout) {
        layout.mCurrentActionBarTopAnimator = null;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
