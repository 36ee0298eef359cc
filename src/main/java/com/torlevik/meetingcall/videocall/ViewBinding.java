/*
 * Keeps a grid tile in step with its participant's streams as they come and go. A video stream is
 * attached to the tile's VideoView or detached from it. An audio stream switches the mic icon
 * between on and off. Each added stream also shows the network indicator through networkCallback.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.widget.ImageView;

import live.videosdk.rtc.android.VideoView;

import org.webrtc.VideoTrack;

/**
 * A grid tile's listener on its participant: the tile's video view and mic icon follow the
 * streams that come and go after the tile was built.
 */
public final class ViewBinding extends TrackEventListener {
    public final VideoView videoView;
    public final TrackCallback networkCallback;
    public final ImageView micStatus;

    public ViewBinding(VideoView videoView, TrackCallback networkCallback, ImageView micStatus) {
        this.videoView = videoView;
        this.networkCallback = networkCallback;
        this.micStatus = micStatus;
    }

    @Override
    public void onTrackAdded(StreamInfo stream) {
        // Stream types are compared ignoring case, and types other than video and audio are
        // ignored.
        if (stream.type.equalsIgnoreCase("video")) {
            videoView.setVisibility(View.VISIBLE);
            // stream.track must be an org.webrtc VideoTrack for this cast to hold.
            videoView.addTrack((VideoTrack) stream.track);
            // With kind 27, update makes the participant's network indicator visible.
            networkCallback.update();
        } else if (stream.type.equalsIgnoreCase("audio")) {
            micStatus.setImageResource(R.drawable.ic_mic_on_style);
            networkCallback.update();
        }
    }

    @Override
    public void onTrackRemoved(StreamInfo stream) {
        // Removal detaches the track and then hides the view. It does not touch networkCallback,
        // so the indicator stays visible.
        if (stream.type.equalsIgnoreCase("video")) {
            videoView.removeTrack();
            videoView.setVisibility(View.GONE);
        } else if (stream.type.equalsIgnoreCase("audio")) {
            micStatus.setImageResource(R.drawable.ic_mic_off);
        }
    }
}
