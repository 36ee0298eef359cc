/*
 * Holds an activity, a list index and a kind, all fixed at construction; on each click it looks up
 * the matching moreapp_list entry and opens its link.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.view.View;

import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * Opens the app link of one moreapp_list entry through the static LanguageAct.openUrl, using the
 * given Activity.
 */
public final class LanguageMoreAppClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final int index;

    public LanguageMoreAppClickListener(Activity activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // All six branches make the same call, so any kind value, including values outside 0 to 4,
        // opens the same link.
        switch (kind) {
            case 0:
                // The list is read when the click happens, so the link reflects whatever
                // moreapp_list holds at that moment.
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            case 1:
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            case 2:
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            case 3:
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            case 4:
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
            default:
                LanguageAct.openUrl(activity, Remote_Ads_Key.moreapp_list.get(index).getAppLink());
                return;
        }
    }
}
