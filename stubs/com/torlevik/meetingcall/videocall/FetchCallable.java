// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Kind 3 (owner RemoteConfigFetcher, arg FetchSettings): stores the settings in the fetch
 * metadata. Kind 4 (owner ConfigCache, arg ConfigSnapshot): writes the snapshot to the cache's file.
 */
public final class FetchCallable implements Callable<Object> {
    private final Object owner;
    private final Object arg;
    private final int kind;

    public FetchCallable(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 3: {
                FetchSettings settings = (FetchSettings) arg;
                SharedPreferences prefs = ((RemoteConfigFetcher) owner).fetchHandler.metadata.prefs;
                synchronized (prefs) {
                    prefs.edit()
                            .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                            .commit();
                }
                return null;
            }
            default: {
                ((ConfigCache) owner).storage.write((ConfigSnapshot) arg);
                return null;
            }
        }
    }
}
