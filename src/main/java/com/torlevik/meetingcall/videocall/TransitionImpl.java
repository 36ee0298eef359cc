/*
 * Abstract bridge between fragment transition code and a transition framework. Transitions are
 * passed as plain Objects, and subclasses implement the abstract operations on them. The static
 * helpers collect views that have transition names, compute a view's bounds on screen, and swap
 * transition names between exiting and entering views. runOnTransitionEnd has a default that runs
 * the runnable at once.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TransitionImpl {
    /**
     * Adds view and then its named descendants breadth-first. The loop from size to views.size()
     * also visits entries appended during the loop. A child without a transition name is not
     * added, so nothing below it is visited. Duplicates are checked only against entries that
     * existed before the call. For example, with an empty list and a named view a whose children
     * are a named b and an unnamed c, the result is [a, b], and c's children are never reached.
     */
    public static void addTargetsInView(View view, List views) {
        int size = views.size();
        for (int i = 0; i < size; i++) {
            View existing = (View) views.get(i);
            if (existing == view) {
                return;
            }
        }
        if (ViewCompat.getTransitionName(view) != null) {
            views.add(view);
        }
        for (int i = size; i < views.size(); i++) {
            View current = (View) views.get(i);
            if (current instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) current;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = viewGroup.getChildAt(childIndex);
                    boolean isNew = false;
                    int j = 0;
                    while (true) {
                        if (j < size) {
                            if (views.get(j) == childAt) {
                                break;
                            } else {
                                j++;
                            }
                        } else {
                            isNew = true;
                            break;
                        }
                    }
                    if (isNew && ViewCompat.getTransitionName(childAt) != null) {
                        views.add(childAt);
                    }
                }
            }
        }
    }

    /**
     * Leaves rect untouched if the view is not laid out. Otherwise it starts from the view's own
     * size, applies each transform matrix and position, and subtracts each parent's scroll on the
     * way up. It then adds the root view's screen location and rounds to whole pixels.
     */
    public static void getBoundsOnScreen(View view, Rect rect) {
        if (!ViewCompat.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        View parentView;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parentView.getParent()) {
            parentView = (View) parent;
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns the names in the same order as views and clears each view's name, so the caller can
     * restore them later by index.
     */
    public static ArrayList prepareNameOverrides(ArrayList views) {
        ArrayList names = new ArrayList<>();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            View view = (View) views.get(i);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    // Gives the entering views the transition names of the views they replace; the original names are restored before the next draw.
    public static void setNameOverrides(ViewGroup sceneRoot, ArrayList outViews, ArrayList inViews, ArrayList inNames, Map nameOverrides) {
        // outViews and inNames are indexed up to inViews.size(), so they must be at least that
        // long.
        int size = inViews.size();
        ArrayList outNames = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View view = (View) outViews.get(i);
            String name = ViewCompat.getTransitionName(view);
            outNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                // Every non-null outgoing name needs an entry in nameOverrides, because the
                // looked-up incoming name is dereferenced without a null check.
                String inName = (String) nameOverrides.get(name);
                // Only the first entering view whose name matches receives the outgoing name.
                for (int j = 0; j < size; j++) {
                    if (inName.equals(inNames.get(j))) {
                        ViewCompat.setTransitionName((View) inViews.get(j), name);
                        break;
                    }
                }
            }
        }
        // The restorer receives the saved outgoing names together with both view lists.
        OneShotPreDrawListener.add(sceneRoot, new TransitionNameRestorer(size, inViews, inNames, outViews, outNames));
    }

    public abstract Object cloneTransition(Object transition);

    public abstract Object copyTransition(Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract void setSharedTargets(Object transition, View view, ArrayList views);

    public abstract Object mergeTransitionsInSequence(Object exitTransition, Object enterTransition, Object sharedTransition);

    public abstract void addTarget(View view, Object transition);

    public abstract void addTargets(Object transition, ArrayList views);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract Object mergeTransitionsTogether(Object first, Object second, Object third);

    public abstract void setEpicenterView(View view, Object transition);

    public abstract void scheduleRemoveTargets(Object overallTransition, Object enterTransition, ArrayList enteringViews, Object exitTransition, ArrayList exitingViews, Object sharedTransition, ArrayList sharedViews);

    public abstract void setEpicenterBounds(Object transition, Rect epicenter);

    /**
     * By default the runnable runs immediately, without waiting for the transition to end.
     */
    public void runOnTransitionEnd(Object transition, Runnable runnable) {
        runnable.run();
    }

    public abstract void scheduleHideView(Object transition, View view, ArrayList views);

    public abstract void replaceTargets(Object transition, ArrayList oldTargets, ArrayList newTargets);
}
