/*
 * Loads and shows an app open ad on the splash screen, then moves on to the language or main
 * screen. Most state is static: the constructor stores the instance in splashOpenAds and registers
 * for activity and process lifecycle events, and process ON_START attempts a show while
 * SplashAct.hasNavigated is false. showAdIfAvailable checks connectivity and whether an ad is
 * already showing, loads one when none is usable, and otherwise shows it. loadAd's callbacks
 * either show the fresh ad or, after a failure, schedule navigation 3.5 s later, both only when
 * the Meet_Glob flags allow. Navigation goes through intentact, and SplashAct.hasNavigated is set
 * before each call so other paths skip it.
 */
package com.torlevik.meetingcall.videocall.AllAds.AllOpenAds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torlevik.meetingcall.videocall.Activity.LanguageAct;
import com.torlevik.meetingcall.videocall.Activity.MainAct;
import com.torlevik.meetingcall.videocall.Activity.SplashAct;
import com.torlevik.meetingcall.videocall.AllAds.Google_inter_ads;
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.MainApplication;

import java.util.Date;

public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static String LOG_TAG = "Meet Room Event--";
    public static AppOpenAd appOpenAd = null;
    public static MainApplication myApplication;
    /**
     * Set just before a load and cleared in both load callbacks, so a second loadAd during a
     * pending load returns early.
     */
    public static boolean isLoadingAd = false;
    public static long loadTime = 0;
    /**
     * Static handle that lets the static load callback reach the instance fields mHandler and
     * runnable.
     */
    public static SplashOpenAds splashOpenAds;
    public static Activity currentActivity;
    /**
     * Set true when the ad shows and left true after dismissal; only a show failure resets it, so
     * after one display the guard in showAdIfAvailable returns early.
     */
    public static boolean MeetAdShowing = false;
    public static boolean isFailedtoLoad = false;
    /**
     * True from onActivityPaused until the next onActivityResumed; delayed navigation and
     * show-on-load check it.
     */
    public static boolean ispaued = false;
    /**
     * The fallback navigation posted after a load failure, kept so onActivityPaused can cancel it.
     */
    Handler mHandler = null;
    Runnable runnable;

    public SplashOpenAds(MainApplication myApplication, Activity currentActivity) {
        // These assignments write the shared static fields, so the newest instance replaces any
        // earlier one.
        this.currentActivity = currentActivity;
        this.splashOpenAds = this;
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private static void loadAd(Context context, String adId) {
        // Skips loading when a load is already pending or a fresh ad is cached.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        AppOpenAd.load(
                myApplication, adId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        isFailedtoLoad = false;
                        loadTime = (new Date()).getTime();

                        // matches is a full regex match, so only the exact string "yes" counts;
                        // the ad is shown on load only when Meet_online_splash_appopn is not "yes"
                        // and Meet_Splash_appopn_show is "yes".
                        if (!Meet_Glob.Meet_online_splash_appopn.matches("yes") && Meet_Glob.Meet_Splash_appopn_show.matches("yes")) {

                            // The splash must not have navigated away, no update must be pending,
                            // and an activity must be in front and not paused.
                            if (!SplashAct.hasNavigated && !Meet_Glob.Meet_updatenow.matches("yes") && currentActivity != null && isAdAvailable() && !ispaued) {
                                showAdIfAvailable(currentActivity, new OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        SplashAct.hasNavigated = true;
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        isFailedtoLoad = true;

                        if (!Meet_Glob.Meet_online_splash_appopn.matches("yes") && Meet_Glob.Meet_Splash_appopn_show.matches("yes")) {

                            // Stored on the shared instance so the pause callback can remove this
                            // runnable before it fires.
                            SplashOpenAds.splashOpenAds.mHandler = new Handler();
                            SplashOpenAds.splashOpenAds.runnable = new Runnable() {
                                @Override
                                public void run() {

                                    if (!Meet_Glob.Meet_online_splash_appopn.matches("yes")) {

                                        // Rechecked when the runnable runs, because during the 3.5
                                        // s wait another path may have navigated, the app may have
                                        // paused, or a dialog may have opened.
                                        if (!SplashAct.hasNavigated && !ispaued && !Meet_Glob.Meet_updatenow.matches("yes") && currentActivity != null && !SplashAct.isDialogShowing) {

                                            SplashAct.hasNavigated = true;
                                            intentact(currentActivity);
                                        }
                                    }
                                }
                            };
                            SplashOpenAds.splashOpenAds.mHandler.postDelayed(SplashOpenAds.splashOpenAds.runnable, 3500);
                        }
                    }
                });
    }

    public static void intentact(Activity activity) {

        // A first install goes to LanguageAct with intentCheck false; otherwise MainAct starts
        // with rating true. Finishing the splash activity takes it off the back stack.
        if (MainApplication.langPrefManager.FirstInstallApp()) {

            Intent i = new Intent(activity, LanguageAct.class);
            i.putExtra("intentCheck", false);
            activity.startActivity(i);
            activity.finish();

        } else {
            Intent i = new Intent(activity, MainAct.class);
            i.putExtra("rating", true);
            activity.startActivity(i);
            activity.finish();
            activity.finish();
        }
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public static void showAdIfAvailable(@NonNull Activity activity, @NonNull final SplashOpenAds.OnShowAdCompleteListener onShowAdCompleteListener) {
        // Public entry point that uses the splash ad unit id from Meet_Glob.
        showAdIfAvailable(activity, Meet_Glob.MEET_G_SPLASH_APPOPENADS, onShowAdCompleteListener);
    }

    private static void showAdIfAvailable(@NonNull final Activity activity,
                                           String AppOpenId,
            @NonNull final SplashOpenAds.OnShowAdCompleteListener onShowAdCompleteListener) {

        // Offline, this returns without loading or navigating.
        if (!Meet_Glob.isConnected(activity)) {
            return;
        }

        // If the app open ad is already showing, do not show the ad again.
        if (MeetAdShowing) {
            return;
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            // The load is asynchronous; when it succeeds, onAdLoaded shows the ad if the flags
            // allow.
            loadAd(activity, AppOpenId);
            return;
        }

        // The callback is attached before show so every display event reaches it.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // On dismissal the ad is dropped, success is recorded in Meet_Glob, the
                        // optional close timer starts, and navigation follows after a 50 ms post.
                        SplashAct.wasPaused = false;
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        Meet_Glob.MeetSplash_OpenSucess = true;

                        MeetAdShowing = true;
                        if (Meet_Glob.MeetSplash_CloseTimer.matches("yes")) {
                            Google_inter_ads.starttimner();
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SplashAct.hasNavigated = true;
                                intentact(activity);
                            }
                        }, 50);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show clears the ad and still navigates, unless the app is
                        // paused or has already navigated.
                        appOpenAd = null;
                        MeetAdShowing = false;
                        if (!ispaued && !SplashAct.hasNavigated) {
                            SplashAct.hasNavigated = true;
                            intentact(activity);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        MeetAdShowing = true;
                        Meet_Glob.MeetSplash_OpenSucess = true;
                        // Checked for null before the splash animation is paused behind the ad.
                        if (SplashAct.splashAnimation != null) {
                            SplashAct.splashAnimation.pauseAnimation();
                        }
                    }
                });
        appOpenAd.show(activity);
    }

    public static boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Same four-hour window as in AppOpenAds; for example 5 h after load gives 18,000,000 ms,
        // which is not below 14,400,000, so the ad is stale.
        long dateDifference = (new Date()).getTime() - SplashOpenAds.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Refreshes the static handle on each activity creation.
        splashOpenAds = this;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        // A resume clears the paused flag, letting load callbacks show or navigate again.
        ispaued = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ispaued = true;
        currentActivity = activity;

        // Removes the pending failure navigation so it cannot start a screen while the app is
        // paused.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compared first, so destroying an older activity after a newer one started keeps the
        // newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        splashOpenAds = this;
        // Once the splash has navigated, returning to the foreground no longer shows the splash
        // ad.
        if (!SplashAct.hasNavigated) {
            showAdIfAvailable(Meet_Glob.MEET_G_SPLASH_APPOPENADS);
        }
    }

    private static void showAdIfAvailable(@NonNull final String appopenadid) {
        // Uses the tracked currentActivity and an empty completion listener, since no follow-up is
        // needed here.
        showAdIfAvailable(
                currentActivity,
                appopenadid,
                new SplashOpenAds.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                    }
                });
    }
}
