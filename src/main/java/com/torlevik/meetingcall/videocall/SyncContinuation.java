/*
 * Acts as two task continuations over one RemoteConfigFetcher. The success continuation waits for
 * both the fetched and config cache tasks to finish, then hands them to a TaskDispatcher on the
 * fetcher's executor. On success, the completion continuation clears the fetched cache and its
 * stored file, then passes the new config's experiments and a derived snapshot to the registered
 * listeners.
 */
package com.torlevik.meetingcall.videocall;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;

public final class SyncContinuation implements SuccessContinuation, Continuation {
    public final RemoteConfigFetcher owner;

    public SyncContinuation(RemoteConfigFetcher fetcher) {
        this.owner = fetcher;
    }

    /**
     * whenAllComplete finishes whether each task succeeds or fails, so the dispatcher sees both
     * outcomes.
     */
    @Override
    public final Task then(Object ignored) {
        RemoteConfigFetcher fetcher = this.owner;
        final Task fetchedTask = fetcher.fetchedCache.get();
        final Task activatedTask = fetcher.configCache.get();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(fetcher.executor, new TaskDispatcher(fetcher, fetchedTask, activatedTask, 1));
    }

    @Override
    public final Object then(Task task) {
        RemoteConfigFetcher fetcher = this.owner;
        if (task.isSuccessful()) {
            ConfigCache cache = fetcher.fetchedCache;
            // Swapping in an already completed null task under the cache's lock means later reads
            // find no fetched config.
            synchronized (cache) {
                cache.cachedTask = Tasks.forResult(null);
            }
            ConfigStorage storage = cache.storage;
            synchronized (storage) {
                storage.context.deleteFile(storage.fileName);
            }
            ConfigSnapshot config = (ConfigSnapshot) task.getResult();
            if (config != null) {
                JSONArray array = config.experiments;
                ExperimentSink sink = fetcher.experimentSink;
                if (sink != null) {
                    // Parse and update failures are caught here, so they do not block the
                    // subscriber dispatch below.
                    try {
                        sink.update(RemoteConfigFetcher.parseExperiments(array));
                    } catch (JSONException ignore) {
                    } catch (ExperimentException ignore) {
                    }
                }
                SubscriberRegistry registry = fetcher.subscriberRegistry;
                try {
                    // One snapshot is built, and each subscriber gets it on the registry's
                    // executor; a ShapeException stops the rest of the dispatch.
                    StateSnapshot pushNotification = ((CustomTabsIntentHolder) registry.stateFactory).create(config);
                    for (Object subscriber : (Set) registry.subscribers) {
                        AnalyticsLogger.consume(subscriber);
                        ((Executor) registry.executor).execute(new DispatchTask(subscriber, pushNotification, 13));
                    }
                } catch (ShapeException ignore2) {
                }
            }
            return true;
        }
        return false;
    }
}
