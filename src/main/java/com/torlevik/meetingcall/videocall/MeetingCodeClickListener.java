/*
 * Handles a click for one meeting code, with the action fixed by a mode set at construction. Mode
 * 0 copies the code to the clipboard and shows a confirmation toast. Any other mode builds an
 * invitation message and opens the system share chooser. The activity supplies the clipboard
 * service, string resources and package name, and for sharing it also supplies the participant
 * name.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.GroupCall_Act;
import com.torlevik.meetingcall.videocall.Activity.OneCallAct;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;

public final class MeetingCodeClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final String meetingCode;
    public final int mode;

    public MeetingCodeClickListener(BaseActivity activity, String meetingCode, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.meetingCode = meetingCode;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        String meetingCode = this.meetingCode;
        BaseActivity activity = this.activity;

        switch (mode) {
            case 0: {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Copied text", meetingCode));

                UiUtils.showToast(activity, activity.getResources().getString(R.string.copy_code));
                break;
            }
            default: {
                // The activity must be a OneCallAct or a GroupCall_Act. Any other BaseActivity
                // falls into the GroupCall_Act cast and throws ClassCastException.
                String name = activity instanceof OneCallAct ? ((OneCallAct) activity).participantName : ((GroupCall_Act) activity).participantName;

                // Sets the static AppOpenAds.ShowingAd flag, which is shared with AppOpenAds,
                // before the chooser opens.
                AppOpenAds.ShowingAd = true;

                // Builds the invitation from the participant name, a store-listing link made from
                // this app's package name, and the meeting code. Each part is separated by blank
                // lines.
                StringBuffer msg = new StringBuffer()
                        .append(name + " is inviting you to a meeting in the We meet app!")
                        .append("\n\nLive Highest quality Video Conference Meeting and Chatting available.\n\n")
                        .append("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n")
                        .append("Meeting Code :- " + meetingCode);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                final String shareText = activity.getResources().getString(R.string.share_msg) +
                        "\n \n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() +
                        "\n\n";

                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_TEXT, msg.toString());
                // The app name becomes the subject line for share targets that use one, such as
                // mail apps.
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));

                // createChooser makes the system show the app picker each time instead of using a
                // saved default.
                activity.startActivity(Intent.createChooser(intent, "Share Link"));
            }
        }
    }

}
