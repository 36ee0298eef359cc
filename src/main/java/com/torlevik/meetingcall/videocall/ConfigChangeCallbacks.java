/*
 * Relays every configuration change to a ConfigurationCallback and ignores low-memory signals.
 */
package com.torlevik.meetingcall.videocall;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigChangeCallbacks implements ComponentCallbacks {
    public final ConfigurationCallback callback;

    public ConfigChangeCallbacks(ConfigurationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null configuration is rejected with an exception before the callback sees it.
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        callback.invoke(newConfig);
    }

    @Override
    public void onLowMemory() {
    }
}
