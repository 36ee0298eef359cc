package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;

/**
 * The group call's stream listeners. Kind 1 (the local participant): the mic and camera flags and
 * buttons follow the local audio and video streams, and the "you are presenting" bar follows the
 * local screen share. Kind 0 (the presenter): when the shared screen goes, the share view is
 * cleared and hidden.
 */
public final class ShareStartAction extends TrackEventListener {
    public final GroupCall_Act activity;
    public final int kind;

    public ShareStartAction(GroupCall_Act activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTrackAdded(StreamInfo stream) {
        if (kind != 1) {
            return;
        }
        if (stream.type.equalsIgnoreCase("audio")) {
            activity.micEnabled = true;
            GroupCall_Act.postRefresh(activity);
        } else if (stream.type.equalsIgnoreCase("video")) {
            activity.webcamEnabled = true;
            GroupCall_Act.updateCameraIcon(activity);
        } else if (stream.type.equalsIgnoreCase("share")) {
            activity.shareViewContainer.setVisibility(View.VISIBLE);
            UiUtils.showMessage(activity, activity.getResources().getString(R.string.you_present));
        }
    }

    @Override
    public void onTrackRemoved(StreamInfo stream) {
        if (kind == 1) {
            if (stream.type.equalsIgnoreCase("audio")) {
                activity.micEnabled = false;
                GroupCall_Act.postRefresh(activity);
            } else if (stream.type.equalsIgnoreCase("video")) {
                activity.webcamEnabled = false;
                GroupCall_Act.updateCameraIcon(activity);
            } else if (stream.type.equalsIgnoreCase("share")) {
                activity.shareViewContainer.setVisibility(View.GONE);
                activity.screenShareRequested = false;
            }
            return;
        }
        if (stream.type.equalsIgnoreCase("share")) {
            activity.shareVideoView.removeTrack();
            activity.shareVideoView.setVisibility(View.GONE);
            activity.shareLayout.setVisibility(View.GONE);
            activity.sharePartNameText.setVisibility(View.GONE);
            activity.sharePartNetworkIcon.setVisibility(View.GONE);
        }
    }
}
