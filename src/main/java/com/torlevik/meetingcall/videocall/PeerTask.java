package com.torlevik.meetingcall.videocall;

/**
 * A remote stream paused (kind 0) or resumed (kind 1): the stream's track follows it; the app
 * has no listener for it.
 */
public final class PeerTask implements Runnable {
    public final MeetingEventHandler owner;
    public final String participantId;
    public final String streamId;
    public final int kind;

    public PeerTask(MeetingEventHandler owner, String participantId, String streamId, int kind) {
        this.owner = owner;
        this.participantId = participantId;
        this.streamId = streamId;
        this.kind = kind;
    }

    @Override
    public void run() {
        Participant participant = owner.roomContext.participants.get(participantId);
        StreamInfo stream = participant == null ? null : participant.streams.get(streamId);
        if (stream != null && stream.track != null && !stream.track.isDisposed()) {
            stream.track.setEnabled(kind == 1);
        }
    }
}
