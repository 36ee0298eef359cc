package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * Opens the app link of one entry in Remote_Ads_Key.moreapp_list. The index must address an
 * existing entry of that list.
 */
public final class JoinMeetMoreAppClickListener implements View.OnClickListener {
    public final int kind;
    public final JoinMeet_Act activity;
    public final int index;

    public JoinMeetMoreAppClickListener(JoinMeet_Act activity, int i, int i2) {
        this.kind = i2;
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        JoinMeet_Act activity2 = this.activity;
        int i2 = this.index;
        // Every kind, including unknown values, takes the same action, so kind never changes which
        // link opens.
        switch (i) {
            case 0:
                activity2.openUrl(activity2, Remote_Ads_Key.moreapp_list.get(i2).getAppLink());
                return;
            default:
                activity2.openUrl(activity2, Remote_Ads_Key.moreapp_list.get(i2).getAppLink());
                return;
        }
    }
}
