/*
 * Forwards only activity creation, without the saved state, to a LocaleActivityHook; every other
 * lifecycle callback is empty.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that pass only the creation of an activity on to the hook.
 */
public final class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    private final LocaleActivityHook hook;

    public ActivityCallbacksAdapter(LocaleActivityHook hook) {
        this.hook = hook;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs for every activity the application creates after this is registered, including one
        // recreated after a configuration change.
        hook.onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
