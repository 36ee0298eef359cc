// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fetch: reuses the stored settings while the last successful fetch is younger than the
 * minimum interval; else POSTs to {server}/v1/projects/{n}/namespaces/firebase:fetch and, on HTTP
 * 200, puts the returned entries into the fetched cache. Any other answer fails the task.
 */
public final class FetchRequest implements Continuation<Object, Task<FetchResult>> {
    private final FetchConfig handler;
    private final long minimumFetchIntervalInSeconds;
    private final HashMap<String, String> headers;

    public FetchRequest(FetchConfig handler, long minimumFetchIntervalInSeconds, HashMap<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.headers = headers;
    }

    @Override
    public Task<FetchResult> then(Task<Object> cachedFetch) {
        SharedPreferences prefs = handler.metadata.prefs;
        long now = System.currentTimeMillis();
        long lastSuccess = prefs.getLong("last_successful_fetch_time_in_millis", -1L);
        if (cachedFetch.isSuccessful() && cachedFetch.getResult() != null && lastSuccess >= 0
                && now - lastSuccess < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(new FetchResult(FetchResult.LOCAL_STORAGE_USED, null));
        }
        try {
            String projectNumber = handler.appId.split(":")[1];
            // No X-Goog-Api-Key or installation auth header is sent, and requestBody carries no
            // installation id or token; the real Remote Config fetch sends these, and its service
            // requires them.
            URL url = new URL(FetchConfig.serverUrl() + "/v1/projects/" + projectNumber + "/namespaces/firebase:fetch");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int timeout = (int) (prefs.getLong("fetch_timeout_in_seconds", FetchConfig.DEFAULT_FETCH_TIMEOUT) * 1000L);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Android-Package", handler.context.getPackageName());
            String etag = prefs.getString("last_fetch_etag", null);
            if (etag != null) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            byte[] body = requestBody().toString().getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != 200) {
                connection.disconnect();
                // Any code other than 200, 429 and 503 included, only marks the last fetch as
                // failed. The real fetch handler also records a throttling backoff for such codes
                // and fails later fetches early until that backoff has passed.
                prefs.edit().putInt("last_fetch_status", 1).commit();
                return Tasks.forException(new ShapeException("Fetch failed with HTTP " + code));
            }
            JSONObject response = new JSONObject(readAll(connection.getInputStream()));
            String newEtag = connection.getHeaderField("ETag");
            connection.disconnect();
            SharedPreferences.Editor editor = prefs.edit()
                    .putInt("last_fetch_status", 0)
                    .putLong("last_successful_fetch_time_in_millis", now);
            if (newEtag != null) {
                editor.putString("last_fetch_etag", newEtag);
            }
            editor.commit();
            if ("NO_CHANGE".equals(response.optString("state"))) {
                return Tasks.forResult(new FetchResult(FetchResult.BACKEND_HAS_NO_UPDATES, null));
            }
            JSONObject entries = response.optJSONObject("entries");
            JSONArray experiments = response.optJSONArray("experimentDescriptions");
            JSONArray rollouts = response.optJSONArray("rolloutMetadata");
            final ConfigSnapshot snapshot = new ConfigSnapshot(entries != null ? entries : new JSONObject(), new Date(now),
                    experiments != null ? experiments : new JSONArray(), rollouts != null ? rollouts : new JSONArray());
            return handler.fetchedCache.put(snapshot).onSuccessTask(ResultMapper.INSTANCE, new SuccessContinuation<Object, FetchResult>() {
                @Override
                public Task<FetchResult> then(Object ignored) {
                    return Tasks.forResult(new FetchResult(FetchResult.BACKEND_UPDATED, snapshot));
                }
            });
        } catch (IOException | JSONException | RuntimeException e) {
            prefs.edit().putInt("last_fetch_status", 1).commit();
            return Tasks.forException(new ShapeException("Fetch failed", e));
        }
    }

    private JSONObject requestBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("appId", handler.appId);
        body.put("countryCode", Locale.getDefault().getCountry());
        body.put("languageCode", Locale.getDefault().toString().replace('_', '-'));
        body.put("platformVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        body.put("timeZone", TimeZone.getDefault().getID());
        body.put("packageName", handler.context.getPackageName());
        try {
            PackageInfo info = handler.context.getPackageManager().getPackageInfo(handler.context.getPackageName(), 0);
            body.put("appVersion", info.versionName);
            body.put("appBuild", String.valueOf(info.versionCode));
        } catch (Exception ignored) {
        }
        return body;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
