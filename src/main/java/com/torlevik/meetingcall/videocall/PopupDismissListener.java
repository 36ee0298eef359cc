/*
 * Undoes a global layout listener when a DropdownPopup closes: onDismiss takes the popup's
 * spinner's ViewTreeObserver and removes the listener from it, so layout passes after closing no
 * longer reach that listener.
 */
package com.torlevik.meetingcall.videocall;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * When the dropdown closes, stops its layout listener from following the spinner.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup popup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public PopupDismissListener(DropdownPopup popup, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.spinner.getViewTreeObserver();
        // When the spinner returns no observer, the removal is skipped.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
