package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A button of the dialog for a host's request to turn the mic or the camera on: mode 0 allows it
 * (the request is accepted), 1 declines it; either way the dialog closes.
 */
public final class VideoDialogListener implements View.OnClickListener {
    public final VideoRequest request;
    public final AlertDialog dialog;
    public final int mode;

    public VideoDialogListener(VideoRequest request, AlertDialog dialog, int mode) {
        this.request = request;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            request.accept();
        } else {
            request.reject();
        }
        dialog.dismiss();
    }
}
