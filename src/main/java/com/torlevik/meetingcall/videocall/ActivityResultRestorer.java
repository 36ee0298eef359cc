package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

/**
 * Restores the activity result registry from the bundle saved under
 * "android:support:activity-result".
 */
public final class ActivityResultRestorer implements StateRestorer {
    public final androidx.activity.ComponentActivity activity;

    public ActivityResultRestorer(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void restoreSavedState() {
        Bundle savedState = this.activity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result");
        if (savedState != null) {
            // The registry reads the request codes, keys, launched keys and pending results back
            // from the bundle; it leaves itself untouched when either list is missing.
            this.activity.getActivityResultRegistry().onRestoreInstanceState(savedState);
        }
    }
}
