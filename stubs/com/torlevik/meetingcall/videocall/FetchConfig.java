// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Fetches the settings from the config server into the fetched cache (see FetchRequest). */
public class FetchConfig {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    public static final long DEFAULT_FETCH_TIMEOUT = 60L;
    /** The production config server; the setting below replaces it. */
    public static final String PRODUCTION_URL = "https://firebaseremoteconfig.googleapis.com";
    /** Setting: the system property that points the fetch at another config server. */
    public static final String SERVER_URL_PROPERTY = "remote.config.url";

    public final Context context;
    public final String appId;
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final FetchMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();

    public FetchConfig(Context context, String appId, Executor executor, ConfigCache fetchedCache, SharedPreferences prefs) {
        this.context = context;
        this.appId = appId;
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.metadata = new FetchMetadata(prefs);
    }

    /** The config server's base URL: the setting when given, else the production one. */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        return url == null || url.isEmpty() ? PRODUCTION_URL : url;
    }
}
