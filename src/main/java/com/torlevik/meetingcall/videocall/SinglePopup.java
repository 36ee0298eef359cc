package com.torlevik.meetingcall.videocall;

import android.view.View;

/**
 * A menu shown in a single popup next to its anchor view.
 */
public final class SinglePopup extends PopupHost {
    public final Popup popup;
    public View anchorView;

    public SinglePopup(Popup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean isShowing() {
        return this.popup.isShowing();
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }
}
