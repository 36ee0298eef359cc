// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.regex.Pattern;

/**
 * The realtime-update stream of Remote Config (opened only for a config-update listener, which
 * the app does not add): its app, namespace, retry delays, and the request it sends.
 */
public class RealtimeConfigClient {
    /** Group 1 is the project number of an app id "1:<number>:android:<hex>". */
    public static final Pattern APP_ID_PATTERN = Pattern.compile("^[^:]+:([0-9]+):(android|ios|web):([0-9a-f]+)");
    /** Minutes to wait before each further retry. */
    public static final int[] backoffDurations = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ComponentRegistry app;
    public final String namespace;

    public RealtimeConfigClient(ComponentRegistry app, String namespace) {
        this.app = app;
        this.namespace = namespace;
    }

    public void setRequestParams(HttpURLConnection connection, String installationId, String token) throws ProtocolException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token);
        connection.setRequestProperty("X-Android-Package", app.applicationContext.getPackageName());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("X-Firebase-Installation-Id", installationId);
    }
}
