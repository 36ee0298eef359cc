/*
 * Keeps one app open ad cached and shows it whenever the whole app process comes back to the
 * foreground. The constructor registers the instance for per-activity callbacks, which track the
 * activity the ad is shown over, and for process lifecycle events, whose ON_START calls
 * showAdIfAvailable. A loaded ad counts as usable only for four hours after it loads. Dismissing a
 * shown ad clears it and fetches the next one, and when no usable ad exists the show path starts a
 * fetch instead. The ad and the status flags are public static, so they are shared across the
 * process rather than held per instance.
 */
package com.torlevik.meetingcall.videocall.AllAds.AllOpenAds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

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
import com.torlevik.meetingcall.videocall.AllAds.Meet_Glob;
import com.torlevik.meetingcall.videocall.MainApplication;

import java.util.Date;

public class AppOpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static String LOG_TAG = "Meet Room Event--";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private MainApplication myApplication;
    public static AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then, but appOpenAd is also
     * null then, so isAdAvailable is false.
     */
    private long loadTime = 0;
    private Activity currentActivity;
    public static boolean isshowed_appopn = false;
    public static boolean isloaded_appopn = false;
    /**
     * Set true once the ad is on screen and false on dismissal, so a second ON_START during
     * display does not show it again.
     */
    public static boolean ShowingAd = false;

    public AppOpenAds(MainApplication myApplication) {
        this.myApplication = myApplication;
        // The instance hears activity events to track currentActivity and process events to
        // trigger showing; both must be registered before the first foreground event.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        Bundle extras = new Bundle();
        // The content-rating value from Meet_Glob goes in the network extras bundle that the
        // mediation adapter class reads.
        extras.putString("max_ad_content_rating", Meet_Glob.Meet_max_ad_content_rating);
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    public void fetchAd(String adid) {
        // Returning here keeps a still-valid cached ad instead of replacing it with a new load.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        // This timestamp drives the four-hour freshness check in isAdAvailable.
                        loadTime = (new Date()).getTime();
                        isloaded_appopn = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, adid, request,
                loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded 3 h 59 min ago gives 14,340,000 ms < 14,400,000 ms, so it is
        // usable; at exactly 4 h the strict comparison returns false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the first activity starts after the app was
        // backgrounded, not on every activity start.
        showAdIfAvailable();
    }

    public void showAdIfAvailable() {

        if (!ShowingAd && isAdAvailable()) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clearing the ad first makes isAdAvailable false, so the fetchAd call
                            // below passes its early return and really loads a replacement.
                            appOpenAd = null;
                            ShowingAd = false;
                            fetchAd(Meet_Glob.MEET_G_APPOPENADS);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Dropped, so the next foreground event fetches a fresh ad.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            ShowingAd = true;
                            isshowed_appopn = true;
                        }
                    };
            // currentActivity is whichever activity last started or resumed.
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        } else {
            // When an ad is showing and still usable, fetchAd returns at once; when none is
            // usable, this starts a load for the next foreground event.
            fetchAd(Meet_Glob.MEET_G_APPOPENADS);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared on any destroy, so a later show waits until another activity starts or resumes.
        currentActivity = null;
    }
}
