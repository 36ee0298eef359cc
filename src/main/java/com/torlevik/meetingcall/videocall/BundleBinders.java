package com.torlevik.meetingcall.videocall;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Static helpers that forward directly to Bundle's binder getter and setter.
 */
public abstract class BundleBinders {
    // Get a binder from the bundle
    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    // Put a binder into the bundle
    public static void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
