package com.torlevik.meetingcall.videocall;

import android.view.View;

import java.util.ArrayList;

/**
 * A menu whose submenus open in popups of their own; shownPopups holds one PopupItem per open
 * level, the top level first.
 */
public final class CascadingPopup extends PopupHost {
    public final ArrayList shownPopups = new ArrayList();
    public View anchorView;

    @Override
    public final boolean isShowing() {
        return this.shownPopups.size() > 0 && ((PopupItem) this.shownPopups.get(0)).popup.isShowing();
    }

    /**
     * Closes the open levels, the deepest first.
     */
    @Override
    public final void dismiss() {
        for (int i = this.shownPopups.size() - 1; i >= 0; i--) {
            Popup popup = ((PopupItem) this.shownPopups.get(i)).popup;
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
        this.shownPopups.clear();
    }
}
