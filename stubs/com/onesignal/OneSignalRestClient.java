package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for OneSignal's REST client and its response handler (a push service; no network
 * here). Every request fails at once with an IOException, as it would without a connection; the
 * JSON diff helper does its real work.
 */
public class OneSignalRestClient {

    public void onSuccess(String response) {
    }

    public void onFailure(int statusCode, String response, Throwable throwable) {
    }

    /** A request to url (GET when method is null); answered with a failure. */
    public static void makeRequest(String url, String method, JSONObject body, OneSignalRestClient handler, int timeout, String cacheKey) {
        fail(url, handler);
    }

    /** A POST to url; answered with a failure. */
    public static void post(String url, JSONObject body, OneSignalRestClient handler) {
        fail(url, handler);
    }

    private static void fail(String url, OneSignalRestClient handler) {
        if (handler != null) {
            handler.onFailure(0, null, new IOException("No network for the push service: " + url));
        }
    }

    /**
     * Returns the keys of changedTo whose values differ from cur (or are missing there), and writes
     * them into baseOutput too when it is given. Keys in includeFields are always taken.
     */
    public static JSONObject generateJsonDiff(JSONObject cur, JSONObject changedTo, JSONObject baseOutput, Set includeFields) {
        JSONObject diff = new JSONObject();
        Iterator<String> keys = changedTo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                Object value = changedTo.get(key);
                Object old = cur.opt(key);
                boolean include = includeFields != null && includeFields.contains(key);
                if (include || old == null || !old.toString().equals(value.toString())) {
                    diff.put(key, value);
                    if (baseOutput != null) {
                        baseOutput.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return diff;
    }
}
