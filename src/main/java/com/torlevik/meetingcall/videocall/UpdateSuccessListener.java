/*
 * Handles a successful in-app update query for MainAct, doing different work depending on kind.
 */
package com.torlevik.meetingcall.videocall;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

/**
 * The in-app update check of the main screen. Kind 1 (on create): starts the flexible update
 * when one is available. Kind 0 (on resume): an update already downloaded offers the restart.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainAct activity;
    public final int kind;

    public UpdateSuccessListener(MainAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        switch (kind) {
            case 1:
                // Both checks are needed. An update may be available even when the flexible type
                // is not allowed, and then nothing starts.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        // The flow's result comes back to the activity's onActivityResult under
                        // requestCodeBase.
                        activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity,
                                activity.requestCodeBase);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to launch the flow is only printed; no retry follows, and the
                        // next check comes from the activity.
                        e.printStackTrace();
                    }
                }
                return;
            // Any kind other than 1 lands here, not just 0.
            default:
                // DOWNLOADED means a flexible download has finished and is waiting to be
                // installed; any other status shows nothing.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.showUpdateSnackbar();
                }
        }
    }
}
