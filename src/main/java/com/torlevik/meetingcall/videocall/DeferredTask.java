package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

/**
 * A step run a little after a DismissHandler: kind 10 and 12 listen again to the chat topic with
 * the call screen's own message handler once the chat sheet has closed (10: GroupCall_Act, also
 * the raise-hand topic; 12: OneCallAct); kind 13 checks again whether the splash may go on.
 */
public final class DeferredTask implements Runnable {
    public final DismissHandler handler;
    public final int kind;

    public DeferredTask(DismissHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((GroupCall_Act) handler.target).registerChatListeners();
                return;
            case 12:
                OneCallAct.openChat((OneCallAct) handler.target);
                return;
            default:
                handler.onDismiss(null);
        }
    }
}
