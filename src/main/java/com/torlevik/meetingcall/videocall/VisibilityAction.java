/*
 * Sets the one-to-one call screen's camera button icon when run: the camera-on drawable if visible
 * is TRUE, otherwise the camera-off drawable.
 */
package com.torlevik.meetingcall.videocall;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

/** Kind 13: shows the one-to-one call's camera state on its camera button. */
public final class VisibilityAction implements Runnable {
    public final OneCallAct activity;
    public final Boolean visible;
    public final int kind;

    public VisibilityAction(OneCallAct activity, Boolean visible, int kind) {
        this.activity = activity;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null visible fails this check, so it shows the camera-off icon, as false does.
        if (Boolean.TRUE.equals(visible)) {
            activity.cameraOffIcon.setImageResource(R.drawable.ic_camera_on);
        } else {
            activity.cameraOffIcon.setImageResource(R.drawable.ic_camera_off);
        }
    }
}
