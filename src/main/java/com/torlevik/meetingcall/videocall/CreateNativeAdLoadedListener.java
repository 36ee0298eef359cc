package com.torlevik.meetingcall.videocall;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.torlevik.meetingcall.videocall.Activity.CreateMeet_Act;

/**
 * A native ad loaded for the create screen's ad slot: shown small in the given frame.
 */
public final class CreateNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CreateMeet_Act activity;
    public final FrameLayout frame;

    public CreateNativeAdLoadedListener(CreateMeet_Act activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        LayoutNativeAdLoadedListener.render(activity, frame, nativeAd, R.layout.small_google_native, 0);
    }
}
