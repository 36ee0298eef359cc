package com.torlevik.meetingcall.videocall;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

/**
 * A native ad loaded for the big exit dialog: shown with its media (a fifth of the screen height,
 * at least 300 px) in place of the placeholder text.
 */
public final class ExitNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainAct activity;

    public ExitNativeAdLoadedListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.exitAdFrame == null) {
            nativeAd.destroy();
            return;
        }
        if (activity.exitSpaceText != null) {
            activity.exitSpaceText.setVisibility(View.GONE);
        }
        int mediaHeight = Math.max(activity.screenHeight / 5, 300);
        LayoutNativeAdLoadedListener.render(activity, activity.exitAdFrame, nativeAd, R.layout.google_native, mediaHeight);
    }
}
