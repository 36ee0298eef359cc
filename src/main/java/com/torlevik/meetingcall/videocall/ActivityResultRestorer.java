package com.torlevik.meetingcall.videocall;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Restores the activity result registry from the bundle saved under
 * "android:support:activity-result".
 */
public final class ActivityResultRestorer implements StateRestorer {
    public final androidx.activity.OooO00o activity;

    public ActivityResultRestorer(androidx.fragment.app.OooOOO0 activity) {
        this.activity = activity;
    }

    @Override
    public final void restoreSavedState() {
        Bundle savedState = this.activity.OooOO0.OooO0O0.OooO00o("android:support:activity-result");
        if (savedState != null) {
            androidx.activity.result.OooO00o registry = this.activity.OooOOO;
            registry.getClass();
            ArrayList<Integer> integerArrayList = savedState.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
            ArrayList<String> stringArrayList = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
            // Both lists must be present. If either is missing, the registry is left untouched.
            if (stringArrayList == null || integerArrayList == null) {
                return;
            }
            registry.OooO0o0 = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
            registry.OooO00o = (Random) savedState.getSerializable("KEY_COMPONENT_ACTIVITY_RANDOM_OBJECT");
            Bundle bundle = savedState.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
            Bundle bundle2 = registry.OooO0oo;
            bundle2.putAll(bundle);
            // The lists are parallel: key i pairs with request code i, so both must have the same
            // length.
            for (int i = 0; i < stringArrayList.size(); i++) {
                String str = stringArrayList.get(i);
                HashMap hashMap = registry.OooO0OO;
                // A re-registered key drops its old mapping first. The old request code survives
                // only while a pending result for that key is stored.
                if (hashMap.containsKey(str)) {
                    Integer num = (Integer) hashMap.remove(str);
                    if (!bundle2.containsKey(str)) {
                        registry.OooO0O0.remove(num);
                    }
                }
                // Bind the request code and key in both directions
                int requestCode = integerArrayList.get(i).intValue();
                String key = stringArrayList.get(i);
                registry.OooO0O0.put(requestCode, key);
                hashMap.put(key, requestCode);
            }
        }
    }
}
