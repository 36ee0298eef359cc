package com.torlevik.meetingcall.videocall;

/**
 * Where a metrics view was registered.
 */
public final class Meters implements ViewCallback {
    public static final Meters DEFAULT = new Meters();

    public static Meters getDefault() {
        return DEFAULT;
    }

    @Override
    public final String toString() {
        return "unknown source";
    }
}
