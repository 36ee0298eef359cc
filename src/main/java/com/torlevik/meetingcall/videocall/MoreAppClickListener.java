package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * A tap on the create screen's more-apps card (kind 0 the card, 1 its button): opens that app's
 * link.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final CreateMeet_Act activity;
    public final int index;
    public final int kind;

    public MoreAppClickListener(CreateMeet_Act activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
    }
}
