// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote Config: the fetched and the active settings (each a file-backed cache), the fetch
 * handler, and getString over the active settings ("" for a key it does not hold).
 */
public class RemoteConfigFetcher {
    public final Executor executor;
    public final FetchConfig fetchHandler;
    public final ConfigCache fetchedCache;
    /** The active settings. */
    public final ConfigCache configCache;
    /** No A/B testing here. */
    public final ExperimentSink experimentSink = null;
    public final SubscriberRegistry subscriberRegistry;

    RemoteConfigFetcher(ComponentRegistry app, String namespace) {
        Context context = app.applicationContext;
        this.executor = Executors.newSingleThreadExecutor();
        String prefix = "frc_" + app.options.applicationId.replace(':', '_') + "_" + namespace;
        this.fetchedCache = new ConfigCache(Executors.newSingleThreadExecutor(),
                new ConfigStorage(context, prefix + "_fetch.json"));
        this.configCache = new ConfigCache(Executors.newSingleThreadExecutor(),
                new ConfigStorage(context, prefix + "_activate.json"));
        this.fetchHandler = new FetchConfig(context, app.options.applicationId, executor, fetchedCache,
                context.getSharedPreferences(prefix + "_settings", Context.MODE_PRIVATE));
        this.subscriberRegistry = new SubscriberRegistry(new CustomTabsIntentHolder(null, null, 0), executor);
    }

    public String getString(String key) {
        ConfigSnapshot active = configCache.getBlocking();
        if (active == null) {
            return "";
        }
        return active.entries.optString(key, "");
    }

    /** Turns the fetched experiment descriptions into a list of string maps. */
    public static Object parseExperiments(JSONArray array) throws JSONException {
        List<Map<String, String>> experiments = new ArrayList<>();
        if (array == null) {
            return experiments;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, item.getString(k));
            }
            experiments.add(map);
        }
        return experiments;
    }
}
