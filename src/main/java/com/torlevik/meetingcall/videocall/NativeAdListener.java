package com.torlevik.meetingcall.videocall;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * Native ad load results of the main screen. Kind 0 (the big exit dialog) and kind 1 (the ad
 * slot): when no ad loads, the more-apps card is shown instead where the remote flag says so.
 */
public final class NativeAdListener extends AdListener {
    public final MainAct activity;
    public final int kind;

    public NativeAdListener(MainAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (activity.isFinishing() || Remote_Ads_Key.moreapp_list == null || Remote_Ads_Key.moreapp_list.isEmpty()) {
            return;
        }
        if (kind == 0) {
            if (Meet_Glob.Is_Show_Meet_more_app_Native_ExitDialog_onFailed.equals("yes")) {
                activity.showExitMoreAppsAd();
            }
        } else if (Meet_Glob.Is_Show_Meet_more_app_Native_onFailed.equals("yes")) {
            activity.showSmallMoreAppsAd();
        }
    }
}
