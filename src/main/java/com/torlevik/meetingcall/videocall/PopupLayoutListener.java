package com.torlevik.meetingcall.videocall;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

/**
 * Keeps an open dropdown in step with its spinner's layout: it is resized and moved while the
 * spinner is visible, and closed once the spinner is not.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DropdownPopup popup;
    public final int kind;
    public final Rect visibleRect = new Rect();

    public PopupLayoutListener(DropdownPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        DropdownSpinner spinner = this.popup.spinner;
        if (!ViewCompat.isAttachedToWindow(spinner) || !spinner.getGlobalVisibleRect(this.visibleRect)) {
            this.popup.dismiss();
        } else {
            this.popup.computeWidthAndOffset();
            this.popup.show();
        }
    }
}
