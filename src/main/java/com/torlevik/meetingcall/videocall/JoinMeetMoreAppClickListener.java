/*
 * Click handler that opens the app link of the moreapp_list entry at index through the activity's
 * openUrl.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

public final class JoinMeetMoreAppClickListener implements View.OnClickListener {
    public final int kind;
    public final JoinMeet_Act activity;
    public final int index;

    public JoinMeetMoreAppClickListener(JoinMeet_Act activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Both branches are identical, so kind does not change the outcome; the entry is read at
        // click time, not at construction.
        switch (kind) {
            case 0:
                activity.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            default:
                activity.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
        }
    }
}
