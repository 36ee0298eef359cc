package com.torlevik.meetingcall.videocall;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

/**
 * Progress of the flexible in-app update: once it is downloaded, the main screen offers the
 * restart.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainAct activity;

    public InstallStateListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
