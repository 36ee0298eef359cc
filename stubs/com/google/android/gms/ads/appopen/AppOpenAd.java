/*
 * In this stub, load ignores the context and request and fills only when AdFill.fill is set, and
 * show ignores the activity, reporting shown then dismissed.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInLoader;

/** AdMob stand-in: an app-open ad (a placeholder; see AdFill). */
public class AppOpenAd {
    private final String adUnitId;
    private final FullScreenContentCallback[] callback = new FullScreenContentCallback[1];

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback loadCallback) {
        StandInLoader.answer(new StandInLoader.Answer() {
            @Override
            public void filled() {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            }

            @Override
            public void failed(LoadAdError error) {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback[0] = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        StandInLoader.show(callback);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
