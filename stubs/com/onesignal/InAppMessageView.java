package com.onesignal;

import com.torlevik.meetingcall.videocall.InAppMessageHolder;

/**
 * Stand-in for OneSignal's in-app message view state: whether the user is dragging it
 * (isDragging) and the message it shows (message). dismissAndAwaitNextMessage dismisses the
 * message and then runs the given callback when it is a Runnable.
 */
public final class InAppMessageView {
    public boolean isDragging;
    public InAppMessageHolder message;

    public InAppMessageView(InAppMessageHolder message) {
        this.message = message;
    }

    public final void dismissAndAwaitNextMessage(Object callback) {
        message = null;
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
