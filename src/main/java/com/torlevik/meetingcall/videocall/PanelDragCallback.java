/*
 * Drives a draggable panel that hosts an in-app message view through ViewDragHelper. Any touched
 * child can be captured and it moves only vertically. On release it either springs back to its
 * resting position or, when dragged far or flung fast, settles at a dismiss position and dismisses
 * the message. Positions and thresholds come from the layout's animParams, where paddingTop == 1
 * selects the downward direction and any other value the upward one. lastTop carries the last
 * proposed top from dragging to release, and the layout's interceptEnabled flag keeps the dismiss
 * to at most once while it stays set.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.WeakHashMap;

public final class PanelDragCallback extends ViewDragHelper.Callback {
    public final com.torlevik.meetingcall.videocall.DraggableLayout panel;
    /**
     * Last top proposed during the drag, compared against the gravity threshold when the view is
     * released.
     */
    public int lastTop;

    public PanelDragCallback(com.torlevik.meetingcall.videocall.DraggableLayout panel) {
        this.panel = panel;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        return true;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        com.torlevik.meetingcall.videocall.DraggableLayout layout = this.panel;
        com.torlevik.meetingcall.videocall.ViewLayoutConfig config = layout.animParams;
        // With visible set, the panel is pinned at config.width and lastTop is not updated.
        if (config.visible) return config.width;
        this.lastTop = top;

        // In the downward case config.width is the lower bound, e.g. width 0 turns top -30 into 0
        // and leaves 120 as 120; reaching config.height or more marks the message view as
        // dragging.
        if (config.paddingTop == 1) {
            if (top >= config.height) {
                TypedHolder holder = layout.gestureHolder;
                if (holder != null) ((com.onesignal.InAppMessageView) holder.value).isDragging = true;
            }
            int width = config.width;
            return top < width ? width : top;
        } else {
            // Mirror of the downward case: config.width is the upper bound, and a top at or below
            // config.height marks dragging.
            if (top <= config.height) {
                TypedHolder holder = layout.gestureHolder;
                if (holder != null) ((com.onesignal.InAppMessageView) holder.value).isDragging = true;
            }
            int width = config.width;
            return top > width ? width : top;
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Always returns paddingLeft, so horizontal drags never move the panel.
        return this.panel.animParams.paddingLeft;
    }

    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        com.torlevik.meetingcall.videocall.DraggableLayout layout = this.panel;
        com.torlevik.meetingcall.videocall.ViewLayoutConfig config = layout.animParams;
        // Without a dismiss below, the panel settles back to config.width.
        int targetY = config.width;

        // Past the threshold or flung fast enough: settle at the dismiss position and notify
        if (!layout.interceptEnabled) {
            if (config.paddingTop == 1) {
                if (this.lastTop > config.gravity || yvel > config.paddingBottom) {
                    targetY = config.offsetX;
                    // Setting interceptEnabled here means a later release skips this block and
                    // settles at config.width instead of dismissing again.
                    layout.interceptEnabled = true;
                    TypedHolder holder = layout.gestureHolder;
                    if (holder != null) {
                        InAppMessageHolder message = ((com.onesignal.InAppMessageView) holder.value).message;
                        if (message != null) {
                            com.onesignal.OSInAppMessageController oneSignal = com.onesignal.OneSignal.getInAppMessageController();
                            MessagePayload payload = message.inAppMessage.payload;
                            oneSignal.inAppMessageLifecycleHandler.getClass();
                            com.onesignal.OSLogger.debug("OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null");
                        }
                        ((com.onesignal.InAppMessageView) holder.value).dismissAndAwaitNextMessage(null);
                    }
                }
            } else if (this.lastTop < config.gravity || yvel < config.paddingBottom) {
                targetY = config.offsetX;
                layout.interceptEnabled = true;
                TypedHolder holder = layout.gestureHolder;
                if (holder != null) {
                    InAppMessageHolder message = ((com.onesignal.InAppMessageView) holder.value).message;
                    if (message != null) {
                        com.onesignal.OSInAppMessageController oneSignal = com.onesignal.OneSignal.getInAppMessageController();
                        MessagePayload payload = message.inAppMessage.payload;
                        oneSignal.inAppMessageLifecycleHandler.getClass();
                        com.onesignal.OSLogger.debug("OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null");
                    }
                    ((com.onesignal.InAppMessageView) holder.value).dismissAndAwaitNextMessage(null);
                }
            }
        }
        // settleCapturedViewAt starts the settle animation and returns true while frames remain;
        // invalidating on the next animation frame lets the layout keep advancing it.
        if (layout.touchHelper.settleCapturedViewAt(layout.animParams.paddingLeft, targetY)) {
            WeakHashMap map = ViewTagStore.tags;
            ViewCompat.postInvalidateOnAnimation(layout);
        }
    }
}
