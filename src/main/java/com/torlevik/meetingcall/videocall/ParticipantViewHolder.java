/*
 * Holds the name, first-letter, mic, camera and more-options views of one row so a RecyclerView
 * adapter can set them directly.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the participants list (item_participant_list_meet); ParticipantListAdapter binds its views. */
public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView firstLetterText;
    public ImageView micStatus;
    public ImageView camStatus;
    public View moreOptionsButton;

    public ParticipantViewHolder(View itemView) {
        // Only hands itemView to RecyclerView.ViewHolder; the view fields stay null until
        // something assigns them.
        super(itemView);
    }
}
