/*
 * Feeds a RecyclerView with one row per call participant: the local participant first, then the
 * others in the order given. Each bind fills in the name or "You", the first letter, and camera
 * and mic icons derived from the participant's streams. It then attaches a click listener to the
 * participant and a handler to the options button. Row views are looked up once in
 * onCreateViewHolder and reused, and an event handler is registered with the call context at
 * construction.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

public final class ParticipantListAdapter extends RecyclerView.Adapter<ParticipantViewHolder> {

    /**
     * Position 0 holds the local participant; later positions follow otherParticipants.
     */
    public final ArrayList<Participant> participants = new ArrayList<>();
    public final Context context;

    public ParticipantListAdapter(ArrayList<Participant> otherParticipants, CallContext callContext, @NonNull BaseActivity context) {
        this.context = context;

        this.participants.add((Participant) callContext.localParticipant);
        this.participants.addAll(otherParticipants);

        // The call context receives a MeetEventHandler built with this adapter and the value 2.
        callContext.addEventListener(new MeetEventHandler(this, 2));
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ParticipantViewHolder participantViewHolder, int i) {
        Participant participant = participants.get(i);
        // A hidden participant is labelled "You" instead of its name, and further down its options
        // button is removed.
        if (participants.get(i).hidden) {
            participantViewHolder.nameText.setText("You");
        } else {
            participantViewHolder.nameText.setText(participants.get(i).name);
        }

        // Requires a non-empty name, because subSequence(0, 1) throws
        // StringIndexOutOfBoundsException on an empty string; e.g. "guest" shows "g".
        participantViewHolder.firstLetterText.setText(participants.get(i).name.subSequence(0, 1));

        // A reused row starts from both icons off; every stream is scanned, in any order.
        participantViewHolder.camStatus.setImageResource(R.drawable.ic_camera_off);
        participantViewHolder.micStatus.setImageResource(R.drawable.ic_mic_off);
        for (Map.Entry<String, StreamInfo> entry : participant.streams.entrySet()) {
            StreamInfo streamInfo = entry.getValue();
            // Stream types are compared ignoring case, so "VIDEO" also turns the camera icon on; a
            // stream of any other type changes neither icon.
            if (streamInfo.type.equalsIgnoreCase("video")) {
                participantViewHolder.camStatus.setImageResource(R.drawable.ic_partcam_on);
                continue;
            }
            if (streamInfo.type.equalsIgnoreCase("audio")) {
                participantViewHolder.micStatus.setImageResource(R.drawable.ic_mic_on_style);
            }
        }

        // The row's listener from an earlier bind goes first, so each row has one listener.
        for (Participant listed : participants) {
            // Every participant is searched, because a recycled holder may last have been bound to
            // a different participant.
            listed.listeners.removeIf(l -> l instanceof ParticipantClickListener && ((ParticipantClickListener) l).holder == participantViewHolder);
        }
        // The new listener keeps this holder, which is what the removal above matches on.
        participant.addListener(new ParticipantClickListener(this, participantViewHolder, 1));
        View moreOptionsButton = participantViewHolder.moreOptionsButton;
        if (participant.hidden) {
            moreOptionsButton.setVisibility(View.GONE);
        } else {
            moreOptionsButton.setVisibility(View.VISIBLE);
        }
        // setOnClickListener replaces the listener from the previous bind, so the button always
        // refers to the participant now at this position.
        moreOptionsButton.setOnClickListener(new JoinClickListener(this, participantViewHolder, participant, 2));


    }

    /**
     * Child views are found once per inflated row and kept on the holder, so binds do not search
     * the view tree again.
     */
    @NonNull

    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mainView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_participant_list_meet, viewGroup, false);
        ParticipantViewHolder participantView = new ParticipantViewHolder(mainView);

        participantView.nameText = mainView.findViewById(R.id.participant_Name_meet);
        participantView.micStatus = mainView.findViewById(R.id.mic_status_meet);
        participantView.camStatus = mainView.findViewById(R.id.cam_status_meet);
        participantView.moreOptionsButton = mainView.findViewById(R.id.btnParticipantMoreOptions_meet);
        participantView.firstLetterText = mainView.findViewById(R.id.participantNameFirstLetter_meet);
        return participantView;
    }
}
