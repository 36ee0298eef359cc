// Stand-in for Firebase Cloud Messaging (under the names the app code gives its pieces): no messaging service
// here, so a token is never issued; auto-init is kept in the same preferences as the real one.
package com.google.firebase.messaging;

import com.torlevik.meetingcall.videocall.AutoInitState;
import com.torlevik.meetingcall.videocall.ComponentRegistry;
import com.torlevik.meetingcall.videocall.EventDispatcher;
import com.torlevik.meetingcall.videocall.TokenStore;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Messaging for one app: its auto-init state, the token store and the executor of token work. */
public class FirebaseMessaging {
    /** The token store. */
    public static TokenStore store;
    private static FirebaseMessaging instance;

    /** The app. */
    public final ComponentRegistry firebaseApp;
    /** Auto-init. */
    public final AutoInitState autoInit;
    /** The executor of token work. */
    public final Executor initExecutor = Executors.newSingleThreadExecutor();
    /** Token syncs started (each would ask the messaging service for a token). */
    public int syncRequests;

    FirebaseMessaging(ComponentRegistry app) {
        this.firebaseApp = app;
        this.autoInit = new AutoInitState(this, new EventDispatcher());
    }

    public static synchronized FirebaseMessaging getInstance(ComponentRegistry app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
            store = new TokenStore(app.applicationContext);
        }
        return instance;
    }

    /** Starts a token sync when auto-init is on and no token is stored. */
    public void startSyncIfNecessary() {
        if (autoInit.isEnabled() && store.getToken() == null) {
            syncRequests++;
        }
    }

    /** Gets the token, blocking: there is no messaging service here, so it fails. */
    public String blockingGetToken() throws IOException {
        String token = store.getToken();
        if (token != null) {
            return token;
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
