/*
 * Keeps popups attached to their anchor across layout passes. On each global layout it re-shows
 * non-modal popups while the anchor view is shown, and dismisses them once the anchor is null or
 * hidden. The kind value picks whether the owner is handled as a cascade of popups or as a single
 * popup, and modal popups are left alone.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final PopupHost owner;

    public LayoutListener(PopupHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // kind 0 requires a CascadingPopup owner. Any other kind casts the owner to SinglePopup, so a
        // mismatched kind throws ClassCastException.
        switch (kind) {
            case 0:
                CascadingPopup listPopup = (CascadingPopup) owner;
                if (listPopup.isShowing()) {
                    ArrayList shownPopups = listPopup.shownPopups;
                    // Only the first shown popup's modal flag decides for the whole cascade, and
                    // an empty list does nothing.
                    if (shownPopups.size() > 0 && !((PopupItem) shownPopups.get(0)).popup.modal) {
                        View view = listPopup.anchorView;
                        if (view != null && view.isShown()) {
                            // Every shown popup is re-shown in list order, first to last.
                            for (PopupItem item : (ArrayList<PopupItem>) shownPopups) {
                                item.popup.show();
                            }
                        } else {
                            listPopup.dismiss();
                        }
                    }
                }
                break;
            default:
                SinglePopup singlePopup = (SinglePopup) owner;
                if (singlePopup.isShowing()) {
                    Popup popup = singlePopup.popup;
                    if (!popup.modal) {
                        View view = singlePopup.anchorView;
                        if (view != null && view.isShown()) {
                            popup.show();
                        } else {
                            // A null or hidden anchor leaves nothing to align to, so the popup is
                            // closed.
                            singlePopup.dismiss();
                        }
                    }
                }
                break;
        }
    }
}
