package com.torlevik.meetingcall.videocall;

import android.content.Context;

/**
 * Runs a push registration on its own thread. No device push service is part of this build, so
 * no registration id is ever obtained: the task only reports that through the push SDK's log.
 */
public final class PushRegistrationTask implements Runnable {
    public final Context context;
    public final com.onesignal.OSLogger callback;

    public PushRegistrationTask(Context context, com.onesignal.OSLogger callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.onesignal.OSLogger.debug("Push registration: no push service available, no registration id");
    }
}
