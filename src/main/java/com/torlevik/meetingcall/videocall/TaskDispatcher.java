/*
 * Packs three untyped slots and a kind tag into one object that can serve as several callbacks: a
 * text-pair setter, a peer request sender, a join-payload builder, a critical section that
 * persists a transport event, and a task continuation. Each entry point casts the slots to the
 * types it expects, so an instance only works in the role it was built for. Only then reads the
 * kind, choosing between opening a realtime config stream connection and writing freshly fetched
 * config to the cache.
 */
package com.torlevik.meetingcall.videocall;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements 
   
    SynchronizationGuard.CriticalSection, 
    Continuation, 
    PeerOperation, 
    JsonSerializable
{
    /**
     * Read only by then: 1 selects the fetched-config branch, and any other value selects the
     * realtime connection branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Slots are stored as given; their meaning depends on which method will be called on this
     * instance.
     */
    public TaskDispatcher(Object first, Object second, Object third, final int n) {
        this.kind = n;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(final Object target) {
        final String firstText = (String)this.first;
        final String secondText = (String)this.second;
        final TextPairHolder holder = (TextPairHolder)target;
        holder.firstText = firstText;
        holder.secondText = secondText;
    }

    /**
     * Builds a request message with a random id, sends it through the client's transport and
     * registers a pending entry keyed by that id, with the emitter wrapped in a ChatClient as its
     * callback.
     */
    public final void sendRequest(final ResponseEmitter emitter) {
        final ProtooClient protooClient = (ProtooClient)this.first;
        final String method = (String)this.second;
        final JSONObject data = (JSONObject)this.third;
        final ChatClient callback = new ChatClient(protooClient, emitter);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request", true);
            jsonObject.put("method", method);
            // The id is drawn from 0 to 9,999,999 inclusive.
            jsonObject.put("id", (long)new Random().nextInt(10_000_000));
            JSONObject jsonObject2;
            // A null data argument is sent as an empty object, while the log line below still
            // shows null.
            if (data != null) {
                jsonObject2 = data;
            }
            else {
                jsonObject2 = new JSONObject();
            }
            jsonObject.put("data", jsonObject2);
        }
        catch (JSONException ex) {
            // A JSON failure is only printed; the message is still sent with whatever keys were
            // already set.
            ex.printStackTrace();
        }
        // The id is read back from the message; if it was never set, optLong yields 0.
        final long optLong = jsonObject.optLong("id");
        // Timeout example for the registration below: a 200-character sent message gives
        // (200*0.1+15)*1500 = 52,500.
        Log2.log(4, "Peer", String.format("request() [method:%s, data:%s]", method, String.valueOf(data)));
        // The timeout grows with the size of the sent message.
        protooClient.pendingRequests.put(optLong, new PendingRequest(protooClient, optLong, method, (long)((protooClient.transport.sendMessage(jsonObject).length() * 0.1 + 15.0) * 1500.0), callback));
    }

    @Override
    public final void populate(final JSONObject jsonObject) {
        final CallController callController = (CallController)this.first;
        final String s = (String)this.second;
        final JSONObject jsonObject2 = (JSONObject)this.third;
        JsonUtils.put(jsonObject, "displayName", callController.displayName);
        JsonUtils.put(jsonObject, "device", callController.deviceInfo.deviceInfo.toJson());
        JsonUtils.put(jsonObject, "rtpCapabilities", JsonUtils.toJsonObject(s));
        JsonUtils.put(jsonObject, "deviceInfo", jsonObject2);
        JsonUtils.put(jsonObject, "sctpCapabilities", "");
        JsonUtils.put(jsonObject, "metaData", callController.metaData);
    }

    @Override
    public final Object execute() {
        return DefaultScheduler.persistEvent((DefaultScheduler)this.first, (TransportContext)this.second, (EventInternal)this.third);
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            default: {
                // Checks the auth token task first, then the installation ID task; the first
                // failure found becomes a failed task wrapping an SdkException with the original
                // cause.
                final RealtimeConfigClient realtimeClient = (RealtimeConfigClient)this.first;
                final Task authTokenTask = (Task)this.second;
                final Task installationIdTask = (Task)this.third;
                final int[] backoffDurations = RealtimeConfigClient.backoffDurations;
                Task connectionTask;
                if (!authTokenTask.isSuccessful()) {
                    final Exception exception = authTokenTask.getException();
                    connectionTask = Tasks.forException(new SdkException("Firebase Installations failed to get installation auth token for config update listener connection.", exception));
                }
                else if (!installationIdTask.isSuccessful()) {
                    connectionTask = Tasks.forException(new SdkException("Firebase Installations failed to get installation ID for config update listener connection.",installationIdTask.getException()));
                }
                else {
                    HttpURLConnection connection;
                    try {
                        URL url = null;
                        try {
                            final String namespace = realtimeClient.namespace;
                            realtimeClient.app.checkNotDeleted();
                            final String applicationId = realtimeClient.app.options.applicationId;
                            // The project part comes from capture group 1 of the app id pattern;
                            // on no match it stays null and String.format writes "null" into the
                            // path.
                            final Matcher matcher = RealtimeConfigClient.APP_ID_PATTERN.matcher(applicationId);
                            String group;
                            if (matcher.matches()) {
                                group = matcher.group(1);
                            }
                            else {
                                group = null;
                            }
                            url = new URL(String.format("https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/%s/namespaces/%s:streamFetchInvalidations", group, namespace));
                        }
                        catch (MalformedURLException ex) {}
                        // Opening the connection and applying the installation ID and token are
                        // inside the IOException handler, which returns a failed task in place of
                        // the connection.
                        connection = (HttpURLConnection)url.openConnection();
                        final String token = ((InstallationToken)authTokenTask.getResult()).token;
                        realtimeClient.setRequestParams(connection, (String)installationIdTask.getResult(), token);
                    }
                    catch (IOException ex2) {
                        return Tasks.forException(new SdkException("Failed to open HTTP stream connection", ex2));
                    }
                    connectionTask = Tasks.forResult(connection);
                }
                return connectionTask;
            }
            case 1: {
                // Resolves to false when the fetch failed, returned null, or has the same fetch
                // time as the active config; a failed active task does not stop the write.
                final RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher)this.first;
                final Task fetchedTask = (Task)this.second;
                final Task activeTask = (Task)this.third;
                if (fetchedTask.isSuccessful()) {
                    final ConfigSnapshot fetched = (ConfigSnapshot)fetchedTask.getResult();
                    if (fetched != null) {
                        if (activeTask.isSuccessful()) {
                            final ConfigSnapshot active = (ConfigSnapshot)activeTask.getResult();
                            if (active != null && fetched.fetchTime.equals(active.fetchTime)) {
                                return Tasks.forResult(Boolean.FALSE);
                            }
                        }
                        // Otherwise runs FetchCallable on the cache's executor, then the cache
                        // write continuation on that executor only if it succeeds, and finally
                        // SyncContinuation on the fetcher's executor whatever the earlier outcome.
                        final ConfigCache configCache = remoteConfigFetcher.configCache;
                        final FetchCallable call = new FetchCallable(configCache, fetched, 4);
                        final Executor cacheExecutor = configCache.executor;
                        return Tasks.call(cacheExecutor, call).onSuccessTask(cacheExecutor, new CacheWriteContinuation(configCache, fetched)).continueWith(remoteConfigFetcher.executor, new SyncContinuation(remoteConfigFetcher));
                    }
                }
                return Tasks.forResult(Boolean.FALSE);
            }
        }
    }
}
