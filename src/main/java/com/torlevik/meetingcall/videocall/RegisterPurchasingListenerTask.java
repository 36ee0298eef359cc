package com.torlevik.meetingcall.videocall;

import com.amazon.device.iap.PurchasingService;
import com.onesignal.oo0o0Oo;

/**
 * Registers with PurchasingService each time it runs. Both arguments are read from the tracker at
 * run time, not at construction.
 */
public final class RegisterPurchasingListenerTask implements Runnable {
    public final oo0o0Oo purchasingListener;

    public RegisterPurchasingListenerTask(oo0o0Oo tracker) {
        this.purchasingListener = tracker;
    }

    @Override
    public final void run() {
        oo0o0Oo tracker = this.purchasingListener;
        PurchasingService.registerListener(oo0o0Oo.OooO00o(tracker), oo0o0Oo.OooO0O0(tracker));
    }
}
