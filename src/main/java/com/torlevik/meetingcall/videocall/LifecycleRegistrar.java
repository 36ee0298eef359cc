/*
 * Registers activity-lifecycle callbacks on one Activity through a static helper, so they fire for
 * that activity only.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.app.Application;

public abstract class LifecycleRegistrar {
    public static final void registerLifecycleCallback(Activity activity, Application.ActivityLifecycleCallbacks callback) {
        activity.registerActivityLifecycleCallbacks(callback);
    }

}
