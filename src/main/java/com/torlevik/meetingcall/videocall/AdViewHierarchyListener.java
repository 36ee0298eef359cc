package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An image added to a native ad's media view keeps its aspect ratio within the view's bounds.
 */
public final class AdViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
