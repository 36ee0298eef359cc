/*
 * Publishes a freshly loaded native ad to shared static state. When both language-screen frames
 * exist, it shows the ad in the big frame if the flag reads exactly yes, and otherwise in the
 * small one.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;

public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAds) {
        Meet_Glob.AdsIsLoading = true;
        Meet_Glob.unifiedNativeAds = unifiedNativeAds;

        // With either frame null, the ad is only stored for later use.
        if (LanguageAct.bigNativeFrame != null && LanguageAct.smallNativeFrame != null) {
            // Uses this listener's own activity unless that activity is finishing while a
            // non-null, non-finishing LanguageAct instance exists, in which case that instance
            // hosts the ad.
            if (!activity.isFinishing() || LanguageAct.instance == null || LanguageAct.instance.isFinishing()) {
                if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
                    LanguageAct.showGoogleNativeAd(activity, LanguageAct.bigNativeFrame);
                } else {
                    LanguageAct.showGoogleNativeAd(activity, LanguageAct.smallNativeFrame);
                }
            } else {
                if (Meet_Glob.Is_Show_Meet_G_Big_Native_language.equals("yes")) {
                    LanguageAct.showGoogleNativeAd(LanguageAct.instance, LanguageAct.bigNativeFrame);
                } else {
                    LanguageAct.showGoogleNativeAd(LanguageAct.instance, LanguageAct.smallNativeFrame);
                }
            }
        }
    }
}
