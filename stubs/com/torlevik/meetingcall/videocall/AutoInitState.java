// Stand-in for Firebase Cloud Messaging (under the names the app code gives its pieces): no messaging service
// here, so a token is never issued; auto-init is kept in the same preferences as the real one.
package com.torlevik.meetingcall.videocall;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Whether messaging starts by itself: the "auto_init" preference when set; until then it follows
 * the data-collection default, whose changes the event handler listens for.
 */
public class AutoInitState {
    public final Object messaging;
    public final Object subscriber;
    public Object eventHandler;
    public Boolean enabled;
    private boolean initialized;

    public AutoInitState(FirebaseMessaging messaging, EventDispatcher subscriber) {
        this.messaging = messaging;
        this.subscriber = subscriber;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        SharedPreferences prefs = ((FirebaseMessaging) messaging).firebaseApp.applicationContext
                .getSharedPreferences("com.google.firebase.messaging", 0);
        if (prefs.contains("auto_init")) {
            enabled = prefs.getBoolean("auto_init", false);
        } else {
            EventHandler handler = new EventHandler() {
                @Override
                public void handle(Object event) {
                    if (isEnabled()) {
                        ((FirebaseMessaging) messaging).startSyncIfNecessary();
                    }
                }
            };
            eventHandler = handler;
            ((EventDispatcher) subscriber).subscribe(handler);
        }
        initialized = true;
    }

    /** On when set so; with nothing set, data collection is on by default. */
    public synchronized boolean isEnabled() {
        initialize();
        return enabled == null || enabled;
    }
}
