/*
 * Runs one of five jobs for the group call activity, chosen by the action code fixed at
 * construction. Code 0 toggles the microphone and code 1 toggles the webcam, each through
 * GlobalState.controller. Code 2 shows the soft keyboard and focuses the chat input, and code 3
 * updates the call timer and then reposts itself. Any other code sets the mic icon on
 * speakerButton. The toggles read the activity's micEnabled and webcamEnabled flags when run()
 * executes, and nothing here changes those flags.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;

import java.util.Locale;

public final class CameraResumeTask implements Runnable {

    public final GroupCall_Act activity;
    public final int action;

    public CameraResumeTask(GroupCall_Act groupCallAct, int action) {
        this.action = action;
        this.activity = groupCallAct;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The branch follows micEnabled as read at run time, and both controller calls
                // pass a null callback.
                if (this.activity.micEnabled) {
                    GroupCall_Act.meetingSession.getClass();
                    GlobalState.controller.disableMic(null);
                } else {
                    // An audio track config is built with the "high_quality" preset before the mic
                    // is enabled.
                    CustomTrackConfig audioConfig = MediaFactory.createAudioTrack(this.activity, "high_quality");
                    GroupCall_Act.meetingSession.getClass();
                    GlobalState.controller.enableMic(audioConfig, null);
                }
                break;
            case 1:
                this.activity.getClass();
                try {
                    if (this.activity.webcamEnabled) {
                        GroupCall_Act.meetingSession.getClass();
                        GlobalState.controller.disableWebcam(null);
                    } else {
                        try {
                            // Builds a front-camera config with the "h480p_w640p" preset and
                            // MediaFactory.videoOptions. A failure here is only printed and not
                            // rethrown, so run() still returns normally.
                            CustomTrackConfig videoConfig = MediaFactory.createCameraTrack("h480p_w640p", "front", 2, true, this.activity, MediaFactory.videoOptions);
                            GroupCall_Act.meetingSession.getClass();
                            GlobalState.controller.enableWebcam(videoConfig, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 2:
                InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // SHOW_FORCED keeps the keyboard shown until it is hidden explicitly.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                this.activity.chatInput.requestFocus();
                break;
            case 3:
                // shows the elapsed seconds as hh:mm:ss and ticks again after one second
                int seconds = this.activity.callSeconds;
                // Worked example: 3725 seconds gives 3725/3600 = 1 hour, (3725%3600)/60 = 125/60 =
                // 2 minutes and 3725%60 = 5 seconds, so the text is "01:02:05".
                String str = String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(seconds / 3600), Integer.valueOf((seconds % 3600) / 60), Integer.valueOf(seconds % 60));
                this.activity.callTimeText.setText(str);
                // The counter moves on after display, so the first tick shows the starting value.
                this.activity.callSeconds++;
                // Reposts this same instance, so the timer keeps repeating each second until the
                // task is removed from the handler.
                this.activity.handler.postDelayed(this, 1000L);
                break;
            default:
                // Shows the mic-on or mic-off icon to match micEnabled.
                if (this.activity.micEnabled) {
                    this.activity.speakerButton.setImageResource(R.drawable.ic_mic_on_1);
                    break;
                } else {
                    this.activity.speakerButton.setImageResource(R.drawable.ic_mic_off_1);
                    break;
                }
        }
    }
}
