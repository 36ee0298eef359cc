// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** An in-memory copy (a Task of ConfigSnapshot) over a ConfigStorage file. */
public class ConfigCache {
    public final Executor executor;
    public final ConfigStorage storage;
    public Task cachedTask;

    public ConfigCache(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
    }

    /** The cached snapshot; read from the file the first time, or again after a failed read. */
    public synchronized Task get() {
        if (cachedTask == null || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
            final ConfigStorage s = storage;
            cachedTask = Tasks.call(executor, new Callable<ConfigSnapshot>() {
                @Override
                public ConfigSnapshot call() throws Exception {
                    return s.read();
                }
            });
        }
        return cachedTask;
    }

    /** Writes the snapshot to the file, then makes it the cached one. */
    public Task put(ConfigSnapshot snapshot) {
        return Tasks.call(executor, new FetchCallable(this, snapshot, 4))
                .onSuccessTask(executor, new CacheWriteContinuation(this, snapshot));
    }

    /** The snapshot as it is now, read from the file when nothing is cached yet. */
    public ConfigSnapshot getBlocking() {
        Task task;
        synchronized (this) {
            task = cachedTask;
        }
        if (task != null && task.isComplete()) {
            return task.isSuccessful() ? (ConfigSnapshot) task.getResult() : null;
        }
        try {
            return storage.read();
        } catch (Exception e) {
            return null;
        }
    }
}
