package com.google.android.gms.ads;

/**
 * Stand-in control for the AdMob stand-in (no ad service here). Every ad request answers
 * "no fill" unless a test's own call sets {@link #fill} to true; then it loads a plain
 * placeholder ad.
 */
public final class AdFill {
    public static volatile boolean fill = false;

    private AdFill() {
    }
}
