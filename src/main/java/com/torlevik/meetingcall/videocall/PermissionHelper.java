/*
 * Static forwards to androidx ActivityCompat: one asks for several runtime permissions at once
 * with a request code that comes back to the activity's result callback, the other tells whether
 * to show a rationale first.
 */
package com.torlevik.meetingcall.videocall;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests of an activity (over androidx ActivityCompat).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
