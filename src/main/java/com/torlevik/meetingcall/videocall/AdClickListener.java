package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * A tap on a more-apps card of the main screen (kinds 0, 4, 5 the small card's button, card and
 * icon; 1, 2, 3 the exit card's): opens that app's link.
 */
public final class AdClickListener implements View.OnClickListener {
    public final MainAct activity;
    public final int index;
    public final int kind;

    public AdClickListener(MainAct activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainAct.openLink(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
    }
}
