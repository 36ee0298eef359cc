package com.onesignal;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;

/**
 * Stand-in for OneSignal's Amazon purchase tracker: it holds the context and the purchasing
 * listener that it registers with the Amazon purchasing service. The listener hears nothing from
 * the billing stand-in.
 */
public final class TrackAmazonPurchase {
    private final Context context;
    private final PurchasingListener listener = new PurchasingListener() {
    };

    public TrackAmazonPurchase(Context context) {
        this.context = context;
    }

    /** The tracker's context. */
    public static Context getContext(TrackAmazonPurchase tracker) {
        return tracker.context;
    }

    /** The tracker's purchasing listener. */
    public static PurchasingListener getListener(TrackAmazonPurchase tracker) {
        return tracker.listener;
    }
}
