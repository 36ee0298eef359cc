/*
 * Reacts to a native ad load for one screen, chosen by kind. A load for kind 2 clears the shared
 * progress flag whatever the outcome. A failed load, when the screen is still open and the
 * more-apps list has entries, shows a more-apps card in place of the ad if the matching remote
 * flag is yes.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;
import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.AllAds.Remote_Ads_Key;

/**
 * Native ad load results: kind 0 the create screen, 1 the join screen, 2 the language screen.
 * The language screen's load ends either way (so a later screen may load again). When no ad
 * loads, the more-apps card is shown instead where the remote flag says so.
 */
public final class AdLoadListener extends AdListener {
    public final Activity activity;
    public final int kind;

    public AdLoadListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        if (kind == 2) {
            Meet_Glob.Meet_Ads_Progress = false;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (kind == 2) {
            Meet_Glob.Meet_Ads_Progress = false;
            // AdsIsLoading is cleared only when the load fails.
            Meet_Glob.AdsIsLoading = false;
        }
        boolean haveApps = Remote_Ads_Key.moreapp_list != null && !Remote_Ads_Key.moreapp_list.isEmpty();
        if (activity.isFinishing() || !haveApps) {
            return;
        }
        // The casts require kind 0 to come with a CreateMeet_Act and kind 1 with a JoinMeet_Act;
        // any other kind takes the language branch.
        switch (kind) {
            case 0:
                if (Meet_Glob.Is_Show_Meet_more_app_Native_onFailed.equals("yes")) {
                    ((CreateMeet_Act) activity).showMoreAppsBanner();
                }
                return;
            case 1:
                if (Meet_Glob.Is_Show_Meet_more_app_Native_onFailed.equals("yes")) {
                    ((JoinMeet_Act) activity).showMoreAppAd();
                }
                return;
            default:
                // The big frame must exist even when the small card is chosen;
                // Is_Show_Meet_G_Big_Native_language picks which card.
                if (Meet_Glob.Is_Show_Meet_more_app_Native_language_onFailed.equals("yes") && LanguageAct.bigNativeFrame != null) {
                    if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
                        LanguageAct.showBigMoreAppAd(activity, LanguageAct.bigNativeFrame);
                    } else {
                        LanguageAct.showSmallMoreAppAd(activity, LanguageAct.smallNativeFrame);
                    }
                }
        }
    }
}
