// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the file write: makes the snapshot the cache's in-memory one and passes it on. */
public final class CacheWriteContinuation implements SuccessContinuation<Object, ConfigSnapshot> {
    private final ConfigCache cache;
    private final ConfigSnapshot snapshot;

    public CacheWriteContinuation(ConfigCache cache, ConfigSnapshot snapshot) {
        this.cache = cache;
        this.snapshot = snapshot;
    }

    @Override
    public Task<ConfigSnapshot> then(Object ignored) {
        synchronized (cache) {
            cache.cachedTask = Tasks.forResult(snapshot);
        }
        return Tasks.forResult(snapshot);
    }
}
