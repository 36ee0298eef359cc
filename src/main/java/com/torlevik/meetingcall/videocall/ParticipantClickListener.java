package com.torlevik.meetingcall.videocall;

/**
 * Kind 1: added to a participant when its row of the participants list is bound; keeps the row's
 * mic and camera icons in step with the streams the participant adds and removes.
 */
public final class ParticipantClickListener extends TrackEventListener {
    public final ParticipantListAdapter adapter;
    public final ParticipantViewHolder holder;
    public final int kind;

    public ParticipantClickListener(ParticipantListAdapter adapter, ParticipantViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onTrackAdded(StreamInfo stream) {
        if (stream.type.equalsIgnoreCase("video")) {
            holder.camStatus.setImageResource(R.drawable.ic_partcam_on);
        } else if (stream.type.equalsIgnoreCase("audio")) {
            holder.micStatus.setImageResource(R.drawable.ic_mic_on_style);
        }
    }

    @Override
    public void onTrackRemoved(StreamInfo stream) {
        if (stream.type.equalsIgnoreCase("video")) {
            holder.camStatus.setImageResource(R.drawable.ic_camera_off);
        } else if (stream.type.equalsIgnoreCase("audio")) {
            holder.micStatus.setImageResource(R.drawable.ic_mic_off);
        }
    }
}
