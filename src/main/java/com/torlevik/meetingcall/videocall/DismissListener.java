/*
 * Reacts to a popup being dismissed: kind 0 notifies a DismissTarget, and any other kind cancels a
 * Timer. The target's runtime type must match the kind, or the cast throws ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.widget.PopupWindow;

import java.util.Timer;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ((DismissTarget) this.target).onDismissed();
                return;
            default:
                ((Timer) this.target).cancel();
                return;
        }
    }
}
