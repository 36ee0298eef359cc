package com.onesignal;

/**
 * Stand-in for OneSignal's in-app message controller. OooO0oO is its message lifecycle handler.
 */
public final class o0OoOo0 {
    public Object OooO0oO = new Object();
}
