/*
 * In this stub, load ignores the context and request and fills only when AdFill.fill is set, and
 * show ignores the activity, reporting shown then dismissed.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInLoader;

/** AdMob stand-in: an interstitial ad (a placeholder; see AdFill). */
public class InterstitialAd {
    private final String adUnitId;
    private final FullScreenContentCallback[] callback = new FullScreenContentCallback[1];

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        StandInLoader.answer(new StandInLoader.Answer() {
            @Override
            public void filled() {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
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

    public abstract static class InterstitialAdLoadCallback {
        public void onAdLoaded(InterstitialAd interstitialAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
