package com.amazon.device.iap;

import android.content.Context;

/**
 * Stand-in for the Amazon in-app purchasing service (a billing service, not rebuilt). It only
 * keeps the registered listener; it reports no purchases, so the user counts as unpaid.
 */
public final class PurchasingService {
    private static Context context;
    private static PurchasingListener listener;

    private PurchasingService() {
    }

    public static void registerListener(Context appContext, PurchasingListener purchasingListener) {
        context = appContext;
        listener = purchasingListener;
    }
}
