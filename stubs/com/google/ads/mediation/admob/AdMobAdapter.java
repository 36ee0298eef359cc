package com.google.ads.mediation.admob;

/** AdMob stand-in: the key under which AdMob network extras are passed in a request. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
