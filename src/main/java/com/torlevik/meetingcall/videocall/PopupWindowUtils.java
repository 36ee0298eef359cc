/*
 * Static helper that passes a touch-modal flag to the given PopupWindow's setTouchModal.
 */
package com.torlevik.meetingcall.videocall;

import android.widget.PopupWindow;

public abstract class PopupWindowUtils {
    public static void setPopupTouchModal(PopupWindow popup, boolean touchModal) {
        popup.setTouchModal(touchModal);
    }
}
