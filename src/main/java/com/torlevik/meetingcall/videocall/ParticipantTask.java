/*
 * Tells the room's listeners about a participant: run passes the participant to each listener in
 * the room context's eventListeners, calling onParticipantJoined when kind is 1 and
 * onParticipantLeft for any other kind.
 */
package com.torlevik.meetingcall.videocall;

/** Tells the app's listeners that a participant joined (kind 1) or left (kind 0). */
public final class ParticipantTask implements Runnable {
    public final MeetingEventHandler owner;
    public final Participant participant;
    public final int kind;

    public ParticipantTask(MeetingEventHandler owner, Participant participant, int kind) {
        this.owner = owner;
        this.participant = participant;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The loop walks a copy, so a listener that adds or removes listeners during its call does
        // not disturb this iteration.
        for (JsonListener listener : new java.util.ArrayList<JsonListener>(owner.roomContext.eventListeners)) {
            if (kind == 1) {
                listener.onParticipantJoined(participant);
            } else {
                listener.onParticipantLeft(participant);
            }
        }
    }
}
