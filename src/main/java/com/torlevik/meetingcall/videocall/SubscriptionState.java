package com.torlevik.meetingcall.videocall;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One channel's user state as a JSON object (tags, identifier, subscription status...). All
 * instances change their values under the one static LOCK.
 */
public final class SubscriptionState {
    public static final Object LOCK = new Object();
    public final JSONObject values = new JSONObject();

    /**
     * Copies every key of changes into values, replacing what was there.
     */
    public final void merge(JSONObject changes) throws JSONException {
        synchronized (LOCK) {
            Iterator<String> keys = changes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, changes.get(key));
            }
        }
    }

    /**
     * A snapshot of values, held as a type-4 TypedHolder.
     */
    public final TypedHolder getValues() {
        synchronized (LOCK) {
            try {
                return new TypedHolder(new JSONObject(values.toString()), 4);
            } catch (JSONException e) {
                return new TypedHolder(new JSONObject(), 4);
            }
        }
    }
}
