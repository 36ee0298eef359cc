/*
 * A RelativeLayout whose children can be dragged: touch events go to a ViewDragHelper built with
 * PanelDragCallback, and computeScroll keeps its settle animation running frame by frame.
 * configureAnimation fills a ViewLayoutConfig with offsets taken from the screen height and two
 * fixed margins.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.WeakHashMap;

public final class DraggableLayout extends RelativeLayout {
    public static final int LARGE_MARGIN = ScreenUtils.dp(64);
    public static final int SMALL_MARGIN = ScreenUtils.dp(28);
    public ViewLayoutConfig animParams;
    public TypedHolder gestureHolder;
    public boolean interceptEnabled;
    public ViewDragHelper touchHelper;

    /**
     * params and animParams are the same object, so params2 and params3 write into the same
     * config. Before the branch, offsetX works out to the screen height plus LARGE_MARGIN, since
     * offsetY and paddingRight cancel. When paddingTop is 0, offsetX becomes -(paddingRight +
     * SMALL_MARGIN), paddingBottom is negated and gravity is a third of offsetX by integer
     * division. For example, paddingRight 90 and SMALL_MARGIN 84 give offsetX -174 and gravity
     * -58.
     */
    public final void configureAnimation(ViewLayoutConfig params) {
        animParams = params;
        params.offsetX = ((params.paddingRight + params.offsetY) + Resources.getSystem().getDisplayMetrics().heightPixels) - params.paddingRight;
        ViewLayoutConfig params2 = animParams;
        params2.offsetX = (params2.offsetX - params2.offsetY) + LARGE_MARGIN;
        params.paddingBottom = ScreenUtils.dp(3000);
        ViewLayoutConfig params3 = animParams;
        if (params3.paddingTop == 0) {
            params3.offsetX = (-params3.paddingRight) - SMALL_MARGIN;
            params3.paddingBottom = -params3.paddingBottom;
            params3.gravity = params3.offsetX / 3;
            return;
        }
        params3.gravity = (params3.paddingRight / 3) + (params.width * 2);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // When enabled, every event is claimed without reaching touchHelper.
        if (interceptEnabled) {
            return true;
        }
        int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            TypedHolder typedHolder = gestureHolder;
            if (typedHolder != null) {
                ((com.onesignal.InAppMessageView) typedHolder.value).isDragging = false;
            }
        }
        touchHelper.processTouchEvent(ev);
        // Returning false lets children still receive the event after the helper has seen it.
        return false;
    }

    public DraggableLayout(Context context) {
        super(context);
        touchHelper = ViewDragHelper.create(this, 1.0f, new PanelDragCallback(this));
    }

    @Override // android.view.View
    public final void computeScroll() {
        super.computeScroll();
        // continueSettling reports true while the view is still moving; posting an invalidate
        // brings another frame and another computeScroll call.
        if (touchHelper.continueSettling(true)) {
            WeakHashMap map = ViewTagStore.tags;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
