/*
 * Binds a list of ChatMessage rows to R.layout.item_chat_meet views, deciding per row whether the
 * sender is the local participant. The message list is kept by reference, so whoever appends to it
 * must also notify the adapter.
 */
package com.torlevik.meetingcall.videocall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The chat sheet's list: one row a message, with its sender ("You" for the local participant's
 * own messages) and text. MessageAppendCallback adds the messages that arrive.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    public final BaseActivity activity;
    public final List<ChatMessage> messages;
    public final CallContext session;

    public ChatAdapter(BaseActivity activity, List<ChatMessage> messages, CallContext session) {
        this.activity = activity;
        this.messages = messages;
        this.session = session;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_meet, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // With no session or no local participant every row shows senderName; for example, a local
        // id "a" and a senderId "a" show "You".
        boolean own = session != null && session.localParticipant != null
                && session.localParticipant.id.equals(message.senderId);
        holder.sender.setText(own ? "You" : message.senderName);
        holder.text.setText(message.text);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size.
        return messages.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding a recycled row does no view
     * search.
     */
    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView sender;
        public final TextView text;

        public MessageHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.txtSender_meet);
            text = itemView.findViewById(R.id.txtMessage_meet);
        }
    }
}
