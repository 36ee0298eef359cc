/*
 * Runs one of three branches when a dialog is dismissed, chosen by action. Action 0 re-registers
 * the group call activity's chat listener on the "CHAT" topic and posts DeferredTask code 10 after
 * 100 ms. Action 1 does the same for the one-to-one call activity with code 12 after 300 ms. Any
 * other value treats target as the splash activity, which either continues with its pending action
 * or retries.
 */
package com.torlevik.meetingcall.videocall;

import android.content.DialogInterface;
import android.os.Handler;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.Activity.SplashAct;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final BaseActivity target;
    public final int action;

    public DismissHandler(BaseActivity activity, int action) {
        this.action = action;
        target = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (action) {
            // The cast below requires target to be a GroupCall_Act for action 0, and case 1
            // likewise needs a OneCallAct, or a ClassCastException is thrown.
            case 0:
                ((ChatClient) GroupCall_Act.meetingSession.chatClient).setTopicListener("CHAT", ((GroupCall_Act) target).chatListUpdater);
                new Handler().postDelayed(new DeferredTask(this, 10), 100L);
                return;
            case 1:
                ((ChatClient) OneCallAct.callManager.chatClient).setTopicListener("CHAT", ((OneCallAct) target).chatListUpdater);
                new Handler().postDelayed(new DeferredTask(this, 12), 300L);
                return;
            // Every action other than 0 and 1 lands here, so target must be a SplashAct.
            default:
                SplashAct splash = (SplashAct) target;
                if (!splash.isBlocked) {
                    splash.isBlocked = false;
                    if (SplashAct.canContinue(splash)) {
                        splash.continueWith(splash.pendingAction);
                    } else {
                        // Retry later until the splash screen is able to continue
                        if (splash.handler == null || splash.delayedRunnable == null) {
                            splash.handler = new Handler();
                            splash.delayedRunnable = new DeferredTask(this, 13);
                        }
                        // Each retry is posted 3000 ms later and repeats until canContinue returns
                        // true.
                        splash.handler.postDelayed(splash.delayedRunnable, 3000L);
                    }
                }
                return;
        }
    }
}
