package com.torlevik.meetingcall.videocall;

/** Hears a participant's streams come and go (on the main thread). */
public abstract class TrackEventListener {
    public void onTrackAdded(StreamInfo stream) {
    }

    public void onTrackRemoved(StreamInfo stream) {
    }
}
