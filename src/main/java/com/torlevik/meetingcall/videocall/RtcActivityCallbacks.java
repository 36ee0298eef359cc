/*
 * Keeps currentActivity pointing at the resumed activity. It is set on resume and cleared on
 * pause, and all other lifecycle events are ignored.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the activity in the foreground for the call engine.
 */
public final class RtcActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Null whenever no activity is resumed. Being static, it is shared by every instance.
     */
    public static Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The stored activity is cleared only when it is the one pausing, so a pause of any other
        // activity leaves it in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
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
