package com.torlevik.meetingcall.videocall;

import android.view.View;

/** Kind 0: a call screen's camera-switch button; the camera in use changes to the other one. */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (GlobalState.controller != null) {
            GlobalState.controller.changeWebcam(null);
        }
    }
}
