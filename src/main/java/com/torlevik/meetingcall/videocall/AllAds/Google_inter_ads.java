/*
 * Holds one preloaded interstitial and shows it under pacing kept in static fields.
 * GoogleIntrestial loads an ad when none is held or loading. googleinter_show, called with no ad,
 * starts that load and returns; otherwise it takes the ad, waits MeetInter_CountDownTimer seconds
 * and shows it. Dismissal counts the show, starts the gap through starttimner and preloads the
 * next ad, so the usual order is load, show, dismiss, gap.
 */
package com.torlevik.meetingcall.videocall.AllAds;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torlevik.meetingcall.videocall.AllAds.AllOpenAds.AppOpenAds;
import com.torlevik.meetingcall.videocall.AnalyticsLogger;
import com.torlevik.meetingcall.videocall.MainApplication;

/**
 * The interstitial ad: one is preloaded, and googleinter_show shows it when the pacing allows:
 * at most MeetInter_MaxAdsShow per process, MeetInter_GapbetweentwoInter seconds apart (the gap
 * timer runs after each show and after starttimner), MeetInter_CountDownTimer seconds after the
 * call. MeetFirstTime false skips the first chance.
 */
public class Google_inter_ads {

    public static int MeetInter_MaxAdsShow = 3;
    public static int MeetInter_GapbetweentwoInter = 30;
    public static int MeetInter_CountDownTimer = 1;
    public static boolean MeetFirstTime = true;

    public static boolean interads_isShowing = false;
    public static InterstitialAd interstitialAd;
    public static boolean isLoading = false;
    /**
     * Counts dismissed interstitials only; with the default of 3, no fourth is shown while the
     * process lives, since the field is static.
     */
    public static int shownCount = 0;
    public static boolean gapRunning = false;
    /**
     * Set by the first call that reaches the pacing checks with an ad loaded.
     */
    public static boolean firstChanceUsed = false;

    /**
     * Main-looper handler, so the delayed show and the gap end run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable gapEnd = new Runnable() {
        @Override
        public void run() {
            gapRunning = false;
        }
    };

    /** Preloads an interstitial unless one is loaded or loading. */
    public static void GoogleIntrestial(Activity activity) {
        // Keeps at most one ad held or in flight at a time.
        if (interstitialAd != null || isLoading) {
            return;
        }
        isLoading = true;
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(activity, Meet_Glob.MEET_G_INTERSTITIAL, request, new InterstitialAd.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                interstitialAd = null;
            }
        });
    }

    /** Shows the loaded interstitial when the pacing allows; logs eventName when it does. */
    public static void googleinter_show(final Activity activity, final String eventName) {
        if (interstitialAd == null) {
            GoogleIntrestial(activity);
            return;
        }
        if (interads_isShowing || gapRunning || shownCount >= MeetInter_MaxAdsShow) {
            return;
        }
        if (!firstChanceUsed) {
            firstChanceUsed = true;
            // With MeetFirstTime false, the first chance starts a gap instead of showing, and the
            // ad stays held for a later call.
            if (!MeetFirstTime) {
                starttimner();
                return;
            }
        }
        final InterstitialAd ad = interstitialAd;
        // The ad is taken out before the countdown, so a second call during it finds none and only
        // starts a preload.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                interads_isShowing = true;
                AppOpenAds.ShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                interads_isShowing = false;
                AppOpenAds.ShowingAd = false;
                shownCount++;
                starttimner();
                GoogleIntrestial(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is not counted and the ad is not kept; the next googleinter_show
                // finds no ad and loads one.
                interads_isShowing = false;
                AppOpenAds.ShowingAd = false;
            }
        });
        // Set before the countdown so pacing refuses other calls while it runs; with the default
        // of 1 second the show comes 1000 ms later.
        interads_isShowing = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen is closing, the ad is put back unshown and the flag cleared so a
                // later call can use it.
                if (activity.isFinishing()) {
                    interads_isShowing = false;
                    interstitialAd = ad;
                    return;
                }
                AnalyticsLogger.log(MainApplication.analytics, eventName);
                ad.show(activity);
            }
        }, MeetInter_CountDownTimer * 1000L);
    }

    /** Starts the gap during which no interstitial is shown. */
    public static void starttimner() {
        gapRunning = true;
        // Removing a pending end first restarts the gap instead of letting an earlier one cut it
        // short; with the default of 30 the gap lasts 30,000 ms from the latest call.
        handler.removeCallbacks(gapEnd);
        handler.postDelayed(gapEnd, MeetInter_GapbetweentwoInter * 1000L);
    }
}
