package com.google.android.gms.measurement.api;

import android.os.Bundle;

/**
 * Stand-in for Google's measurement SDK entry point (its internals are not served under these
 * names): only the listener type that analytics events are reported to.
 */
public final class AppMeasurementSdk {
    private AppMeasurementSdk() {
    }

    /** Told of each logged analytics event: its origin, name, parameters and time. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampMillis);
    }
}
