/*
 * Runs one of several call-screen tasks on the activity, picked by the action code fixed at
 * construction. The tasks are toggling the microphone, toggling the camera, opening the keyboard
 * for text entry, ticking the call timer, refreshing view visibility and updating the mic icon.
 * Each task reads and writes the activity's fields and the static call state in OneCallAct
 * directly. Because several tasks change view contents, the runnable has to run on the thread that
 * owns those views, and action 3 posts itself back on activity.handler.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.torlevik.meetingcall.videocall.Activity.OneCallAct;

import java.util.Locale;

public final class CallUiRunnable implements Runnable {
    public final int action;
    public final OneCallAct activity;

    public CallUiRunnable(OneCallAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        OneCallAct activity = this.activity;
        switch (action) {
            case 0:
                try {
                    if (activity.micEnabled) {
                        OneCallAct.callManager.getClass();
                        GlobalState.controller.disableMic(null);
                    } else {
                        CustomTrackConfig audioConfig = MediaFactory.createAudioTrack(activity, "high_quality");
                        OneCallAct.callManager.getClass();
                        GlobalState.controller.enableMic(audioConfig, null);
                    }
                    // The flag flips only after the enable or disable call returns; if either call
                    // throws, the exception is printed and micEnabled keeps its old value.
                    activity.micEnabled = !activity.micEnabled;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (OneCallAct.callManager != null) {
                    OneCallAct.toggleCamera(activity);
                }
                // The reset runs once per setting of isMicEnabledFlag, because the flag is cleared
                // first, and it is skipped when there is no call manager.
                if (OneCallAct.isMicEnabledFlag && OneCallAct.callManager != null) {
                    OneCallAct.isMicEnabledFlag = false;
                    OneCallAct.callManager.getClass();
                    com.torlevik.meetingcall.videocall.CallContext.resetState();
                }
                return;
            case 2:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The keyboard is shown before editText takes focus.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                activity.editText.requestFocus();
                return;
            case 3: {
                int seconds = activity.callSeconds;
                // Splits the counter into hours, minutes and seconds, e.g. 3725 becomes 01:02:05;
                // hours are not wrapped, so 100 or more hours print three digits.
                String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
                activity.callTimeText.setText(timeFormatted);
                activity.callSeconds = seconds + 1;
                // Reposting this same runnable one second later keeps the clock ticking until it
                // is removed from the handler.
                activity.handler.postDelayed(this, 1000);
                return;
            }
            case 4:
                activity.scheduleVisibilityUpdate(activity.cameraEnabled);
                return;
            // Any action code other than 0 to 4 lands here.
            default:
                if (activity.micEnabled) {
                    activity.speakerIcon.setImageResource(R.drawable.ic_mic_on_1);
                } else {
                    activity.speakerIcon.setImageResource(R.drawable.ic_mic_off_1);
                }
                return;
        }
    }
}
