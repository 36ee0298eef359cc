/*
 * Turns an incoming ChatMessage into a toast on the activity held by the MeetEventHandler target,
 * and type chooses the mode. Mode 0 shows the you_hand string in GroupCall_Act. Mode 1 shows other
 * participants' text in GroupCall_Act, and any other value does the same in OneCallAct. Each mode
 * compares the sender id with the local participant of the matching static session to decide
 * whether to show anything, or what to show.
 */
package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

public final class HandRaiseMessageHandler implements ChatMessageListener {
    public final int type;
    /**
     * Must be a MeetEventHandler whose target is a GroupCall_Act for modes 0 and 1, or a
     * OneCallAct otherwise; any other type fails the casts below.
     */
    public final JsonListener target;

    public HandRaiseMessageHandler(JsonListener eventListener, int type) {
        this.type = type;
        this.target = eventListener;
    }

    @Override
    public final void handle(ChatMessage message) {
        switch (this.type) {
            case 0:
                // A message from the local participant shows the you_hand string alone; a message
                // from anyone else has the sender's name placed before it.
                if (message.senderId.equals(GroupCall_Act.meetingSession.localParticipant.id)) {
                    GroupCall_Act act = (GroupCall_Act) ((MeetEventHandler) this.target).target;
                    UiUtils.showToast(act, act.getResources().getString(R.string.you_hand));
                    return;
                }
                MeetEventHandler meetEventHandler = (MeetEventHandler) this.target;
                UiUtils.showToast((GroupCall_Act) meetEventHandler.target, message.senderName + ((GroupCall_Act) meetEventHandler.target).getResources().getString(R.string.you_hand));
                return;
            case 1:
                // Messages from the local participant are ignored; other messages show the
                // sender's name, the say string and the message text.
                if (!message.senderId.equals(GroupCall_Act.meetingSession.localParticipant.id)) {
                    MeetEventHandler meetEventHandler2 = (MeetEventHandler) this.target;
                    UiUtils.showToast((GroupCall_Act) meetEventHandler2.target, message.senderName + ((GroupCall_Act) meetEventHandler2.target).getResources().getString(R.string.say) + message.text);
                    return;
                }
                return;
            default:
                if (!message.senderId.equals(OneCallAct.callManager.localParticipant.id)) {
                    MeetEventHandler meetEventHandler3 = (MeetEventHandler) this.target;
                    UiUtils.showToast((OneCallAct) meetEventHandler3.target, message.senderName + ((OneCallAct) meetEventHandler3.target).getResources().getString(R.string.say) + message.text);
                    return;
                }
                return;
        }
    }
}
