package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

/**
 * Kind 0: the one-to-one call's listener on the other participant while it presents. When its
 * shared screen goes, the screen is laid out again with the participant's own video and name.
 */
public final class PresenterStreamListener extends TrackEventListener {
    public final OneCallAct activity;
    public final Participant presenter;
    public final int kind;

    public PresenterStreamListener(OneCallAct activity, Participant presenter, int kind) {
        this.activity = activity;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onTrackRemoved(StreamInfo stream) {
        if (!stream.type.equalsIgnoreCase("share")) {
            return;
        }
        activity.remoteVideoTrack = null;
        activity.participantVideoView.reset();
        activity.nameText.setText(presenter.name);
        activity.participantMicStatus.setVisibility(View.VISIBLE);
        activity.participantNetworkIcon.setVisibility(View.VISIBLE);
        activity.updateLayout();
        // ListenerNotifier is iterating presenter.listeners now, so the removal waits for it.
        GlobalState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                presenter.removeListener(PresenterStreamListener.this);
            }
        });
    }
}
