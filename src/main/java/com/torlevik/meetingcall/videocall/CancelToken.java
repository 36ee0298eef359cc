package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

/**
 * Kind 16 (target: the one-to-one call's MeetEventHandler): receives how long the meeting has been
 * running and starts the call timer of OneCallAct from there (CallUiRunnable 3).
 */
public class CancelToken implements ValueReceiver {
    public final Object target;
    public final int kind;

    public CancelToken(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onValue(Object value) {
        OneCallAct activity = (OneCallAct) ((MeetEventHandler) target).target;
        activity.callSeconds = (Integer) value;
        CallUiRunnable task = new CallUiRunnable(activity, 3);
        activity.timerTask = task;
        activity.handler.post(task);
    }
}
