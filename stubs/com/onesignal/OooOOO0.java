package com.onesignal;

import com.torlevik.meetingcall.videocall.InAppMessageHolder;

/**
 * Stand-in for OneSignal's in-app message view state: whether the user is dragging it
 * (OooOOO0) and the message it shows (OooOo00). OooO0o dismisses the message and then runs the
 * given callback when it is a Runnable.
 */
public final class OooOOO0 {
    public boolean OooOOO0;
    public InAppMessageHolder OooOo00;

    public OooOOO0(InAppMessageHolder message) {
        this.OooOo00 = message;
    }

    public final void OooO0o(Object callback) {
        OooOo00 = null;
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
