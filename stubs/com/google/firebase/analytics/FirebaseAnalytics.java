package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (no analytics service here). It keeps, in order, the name of
 * every event it is given, so a run can read what the app logged; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Names of the logged events, oldest first. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs one event (the parameters are not kept). */
    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.d("FirebaseAnalytics", "event " + name);
    }
}
