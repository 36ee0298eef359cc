/*
 * Registers the tracker's purchasing listener with the Amazon purchasing service, using the
 * tracker's context. Both are read from the tracker when run executes, not at construction.
 */
package com.torlevik.meetingcall.videocall;

import com.amazon.device.iap.PurchasingService;
import com.onesignal.TrackAmazonPurchase;

public final class RegisterPurchasingListenerTask implements Runnable {
    public final TrackAmazonPurchase purchasingListener;

    public RegisterPurchasingListenerTask(TrackAmazonPurchase tracker) {
        this.purchasingListener = tracker;
    }

    @Override
    public final void run() {
        TrackAmazonPurchase tracker = this.purchasingListener;
        PurchasingService.registerListener(TrackAmazonPurchase.getContext(tracker), TrackAmazonPurchase.getListener(tracker));
    }
}
