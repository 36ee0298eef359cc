/*
 * Flushes the PreferenceStore write cache. For each store name it opens that SharedPreferences
 * file and fills one editor from the cached entries, choosing the put call by the value's type. It
 * then clears that cache under the map's lock and applies the editor once.
 */
package com.torlevik.meetingcall.videocall;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Posted by a TimerHandlerThread (kind 4): writes every value cached in PreferenceStore to its
 * SharedPreferences file and empties the cache. Without an app context nothing is written and the
 * values stay cached.
 */
public final class DelayedTask implements Runnable {
    public final TimerHandlerThread thread;
    public final int kind;

    public DelayedTask(TimerHandlerThread thread, int kind) {
        this.thread = thread;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (com.onesignal.OneSignal.appContext == null) {
            return;
        }
        for (Map.Entry<String, HashMap<String, Object>> store : PreferenceStore.cacheByStore.entrySet()) {
            SharedPreferences prefs = PreferenceStore.getSharedPreferences(store.getKey());
            // A store whose file cannot be opened is skipped, and its cached values remain for a
            // later run.
            if (prefs == null) {
                continue;
            }
            SharedPreferences.Editor editor = prefs.edit();
            HashMap<String, Object> cache = store.getValue();
            // Holding the map's lock across copying and clearing means an entry added by code that
            // locks the same map is never cleared before it is written.
            synchronized (cache) {
                for (Map.Entry<String, Object> entry : cache.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Set) {
                        // The cast is unchecked, so a cached Set must hold only String elements
                        // for putStringSet.
                        editor.putStringSet(key, (Set<String>) value);
                    } else if (value == null) {
                        // A null value marks a key to delete from the file. Values of any other
                        // type match no branch and are dropped when the cache is cleared.
                        editor.remove(key);
                    }
                }
                cache.clear();
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, after the cache lock has been released.
            editor.apply();
        }
    }
}
