/*
 * Appends an incoming chat message to the owning call screen's chat list and scrolls to it. kind
 * selects the screen type: 0 treats owner as GroupCall_Act, and any other value treats it as
 * OneCallAct. owner must really be that type, or handle throws ClassCastException. Each message is
 * added to that activity's chatAdapter list, the whole adapter is refreshed, and the given
 * RecyclerView scrolls to the new last index.
 */
package com.torlevik.meetingcall.videocall;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

public final class MessageAppendCallback implements ChatMessageListener {
    public final int kind;
    public final BaseActivity owner;
    public final RecyclerView recyclerView;

    public MessageAppendCallback(BaseActivity baseActivity, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void handle(ChatMessage message) {
        RecyclerView recyclerView = this.recyclerView;
        BaseActivity baseActivity = this.owner;
        switch (this.kind) {
            case 0:
                GroupCall_Act groupCall = (GroupCall_Act) baseActivity;
                ChatAdapter groupAdapter = groupCall.chatAdapter;
                groupAdapter.messages.add(message);
                // Adapter and RecyclerView changes must run on the main thread, so handle must be
                // called there.
                groupAdapter.notifyDataSetChanged();
                // size - 1 is the index of the message just added; e.g. with three messages the
                // list scrolls to position 2.
                int lastPosition = groupCall.chatAdapter.messages.size() - 1;
                recyclerView.scrollToPosition(lastPosition);
                return;
            default:
                OneCallAct oneCall = (OneCallAct) baseActivity;
                ChatAdapter oneAdapter = oneCall.chatAdapter;
                oneAdapter.messages.add(message);
                oneAdapter.notifyDataSetChanged();
                int size = oneCall.chatAdapter.messages.size() - 1;
                recyclerView.scrollToPosition(size);
                return;
        }
    }
}
