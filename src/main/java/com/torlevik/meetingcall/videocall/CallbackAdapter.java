package com.torlevik.meetingcall.videocall;

import android.window.OnBackInvokedCallback;

/**
 * Adapts a Runnable to the Android 13 back-dispatch callback. Kind 1 runs the action on each back
 * gesture.
 */
public final class CallbackAdapter implements OnBackInvokedCallback {
    public final Runnable action;
    public final int kind;

    public CallbackAdapter(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        this.action.run();
    }
}
