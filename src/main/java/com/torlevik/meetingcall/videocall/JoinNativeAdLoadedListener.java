package com.torlevik.meetingcall.videocall;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.torlevik.meetingcall.videocall.Activity.JoinMeet_Act;

/**
 * A native ad loaded for the join screen's ad slot: shown small in the given frame.
 */
public final class JoinNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final JoinMeet_Act activity;
    public final FrameLayout frame;

    public JoinNativeAdLoadedListener(JoinMeet_Act activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        LayoutNativeAdLoadedListener.render(activity, frame, nativeAd, R.layout.small_google_native, 0);
    }
}
