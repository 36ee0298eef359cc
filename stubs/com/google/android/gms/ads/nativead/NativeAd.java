/*
 * In this stub, destroy does nothing, unlike the SDK, which releases the ad; placeholder gives a
 * fixed headline, body text and call to action, and a solid-colour icon.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** AdMob stand-in: a native ad. The stand-in only builds a plain placeholder one. */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** The placeholder ad that a filled request gives. */
    public static NativeAd placeholder(final String adUnitId) {
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Test ad";
            }

            @Override
            public String getBody() {
                return "Placeholder ad for unit " + adUnitId;
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return new ColorDrawable(0xFF1E88E5);
                    }
                };
            }
        };
    }
}
