package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the measurement SDK's event-name table, which maps an internal event name to its
 * public name. The table belongs to Google's measurement service, which is not rebuilt here: this
 * stand-in knows no public names, so callers keep the internal name.
 */
public final class EventNames {
    private EventNames() {
    }

    public static String toPublicName(String internalName) {
        return null;
    }
}
