package com.onesignal;

/**
 * Stand-in: the OneSignal main class under its other name; every member is OneSignal's.
 */
public final class o0ooOOo extends OneSignal {
    private o0ooOOo() {
    }
}
