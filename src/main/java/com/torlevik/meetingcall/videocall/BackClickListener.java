package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

/**
 * Kind 1: the create screen's back icon. Kind 2: the leave button of the "meeting full" dialog
 * of a one-to-one call (target: the call's MeetEventHandler), which leaves the meeting as the
 * call screen's own leave row does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            OneCallAct act = (OneCallAct) ((MeetEventHandler) target).target;
            OneCallAct.openChat(act);
            if (OneCallAct.callManager != null) {
                CallContext.leave();
            }
            return;
        }
        ((CreateMeet_Act) target).onBackPressed();
    }
}
