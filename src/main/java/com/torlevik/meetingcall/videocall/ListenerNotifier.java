/*
 * Delivers one stream's track event to every listener registered on a participant when run; kind 0
 * reports the track as added and any other kind as removed.
 */
package com.torlevik.meetingcall.videocall;

public final class ListenerNotifier implements Runnable {
    public final int kind;
    public final Participant participant;
    public final StreamInfo info;

    public ListenerNotifier(Participant participant, StreamInfo info, int kind) {
        this.kind = kind;
        this.participant = participant;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The listener collection is read when run executes, not when the notifier is
                // built.
                for (TrackEventListener listener : this.participant.listeners) {
                    listener.onTrackAdded(this.info);
                }
                return;
            default:
                for (TrackEventListener listener : this.participant.listeners) {
                    listener.onTrackRemoved(this.info);
                }
                return;
        }
    }
}
