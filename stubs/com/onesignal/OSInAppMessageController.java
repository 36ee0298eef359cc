package com.onesignal;

/**
 * Stand-in for OneSignal's in-app message controller. inAppMessageLifecycleHandler is its message
 * lifecycle handler.
 */
public final class OSInAppMessageController {
    public Object inAppMessageLifecycleHandler = new Object();
}
