package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torlevik.meetingcall.videocall.Activity.MainAct;

/**
 * A native ad loaded for the main screen's ad slot: shown small in the given frame. render is
 * also used by the other screens' native ad listeners.
 */
public final class LayoutNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainAct activity;
    public final FrameLayout frame;

    public LayoutNativeAdLoadedListener(MainAct activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        render(activity, frame, nativeAd, R.layout.small_google_native, 0);
    }

    /**
     * Fills a native ad layout (google_native with a media view of mediaHeight px, or
     * small_google_native) with the ad, and puts it in the frame in place of what was there. A
     * finishing activity shows nothing and the ad is released.
     */
    public static void render(Activity activity, FrameLayout frame, NativeAd nativeAd, int layout, int mediaHeight) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, null);
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            params.height = mediaHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(params);
            mediaView.setOnHierarchyChangeListener(new AdViewHierarchyListener());
            adView.setMediaView(mediaView);
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
        frame.removeAllViews();
        frame.addView(adView);
    }
}
