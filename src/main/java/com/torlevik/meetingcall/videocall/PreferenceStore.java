/*
 * Caches preference values in memory per store name and serves reads from that cache ahead of
 * Android SharedPreferences. putValue writes only to the store's cache map and asks the shared
 * writer thread to schedule a write. getValue checks the cache first and then falls back to
 * SharedPreferences, reached through OneSignal's application context. Cache maps exist only for
 * the three names registered in the static block, and both methods synchronize on the looked-up
 * map, so callers must pass one of those names. The typed getters cast or unbox getValue's result.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class PreferenceStore {

    /**
     * This is the main store name, taken from OneSignal's class simple name; getStringSet and
     * getInt always read this store.
     */
    public static final String tagName = com.onesignal.OneSignal.class.getSimpleName();
    private static final String PER_PLAYER_TAGS_SUFFIX = "GTPlayerPurchases";
    private static final String ONESIGNAL_TRIGGERS_SUFFIX = "OneSignalTriggers";
    /**
     * Each inner map is also the lock that guards its own reads and writes.
     */
    public static final HashMap<String, HashMap<String, Object>> cacheByStore = new HashMap<>();
    /**
     * This thread is shared by every store and is also the lock flushPrefs holds while scheduling.
     */
    public static final com.torlevik.meetingcall.videocall.TimerHandlerThread writeThread;

    public static void putValue(String preferencesName, String key, Object value) {
        HashMap<String, Object> cache = cacheByStore.get(preferencesName);
        synchronized (cache) {
            cache.put(key, value);
        }
        // The flush runs after the cache lock is released, so the map is not held while a write is
        // scheduled.
        flushPrefs();
    }

    // Reads from the in-memory cache first, then falls back to SharedPreferences.
    public static Object getValue(String preferencesName, String key, Class<?> type, Object def) {
        HashMap<String, Object> cache = cacheByStore.get(preferencesName);

        synchronized (cache) {
            // Asking for Object.class means asking whether the key is present, so a cached key
            // answers true even when its value is null.
            if (type.equals(Object.class) && cache.containsKey(key)) {
                return true;
            }

            Object cacheValue = cache.get(key);
            // The containsKey check returns an explicitly cached null instead of falling through
            // to SharedPreferences.
            if (cacheValue != null || cache.containsKey(key))
                return cacheValue;
        }

        SharedPreferences prefs = getSharedPreferences(preferencesName);

        // Without an app context there is no SharedPreferences, so the caller's default comes
        // back.
        if (prefs == null) {
            return def;
        }

        // Each branch casts def to the requested type, so a default of another type throws
        // ClassCastException.
        if (type.equals(String.class)) {
            return prefs.getString(key, (String) def);
        }
        if (type.equals(Boolean.class)) {
            return prefs.getBoolean(key, (Boolean) def);
        }
        if (type.equals(Integer.class)) {
            return prefs.getInt(key, (Integer) def);
        }
        if (type.equals(Long.class)) {
            return prefs.getLong(key, (Long) def);
        }
        if (type.equals(Set.class)) {
            return prefs.getStringSet(key, (Set<String>) def);
        }
        if (type.equals(Object.class)) {
            return prefs.contains(key);
        }
        return null;
    }

    /**
     * Synchronized on the class; when the app context is null, it logs a warning with a stack
     * trace and returns null, which getValue turns into the default.
     */
    public static synchronized SharedPreferences getSharedPreferences(String storeName) {
        Context context = com.onesignal.OneSignal.appContext;

        if (context == null) {
            String errorString =
                    "OneSignal.appContext null, could not read "
                            + storeName
                            + " from getSharedPreferences.";
            com.onesignal.OneSignal.Log(LogLevel.WARN, errorString, new Throwable());
            return null;
        }

        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public static String getString(String storeName, String key, String defaultValue) {
        return (String) getValue(storeName, key, String.class, defaultValue);
    }

    public static Set<String> getStringSet(HashSet<String> defaultValue, String key) {
         return (Set<String>) getValue(tagName, key, Set.class, defaultValue);
    }

    public static int getInt(int defaultValue, String key) {
        // The unboxing cast throws NullPointerException if getValue yields null, for example for a
        // cached null.
        return (int)getValue(tagName, key, Integer.class, defaultValue);
    }

    public static boolean getBoolean(String storeName, String key, boolean defaultValue) {
        // The same unboxing applies here: a null result throws NullPointerException.
        return (boolean) getValue(storeName, key, Boolean.class, defaultValue);
    }

    public static void putBoolean(String storeName, String key, boolean value) {
        putValue(storeName, key, value);
    }


    // Starts the writer thread on first use and schedules a write.
    public static void flushPrefs() {
        TimerHandlerThread thread = writeThread;
        synchronized(thread) {
            // With no app context nothing is scheduled, and the value stays only in the cache.
            if (com.onesignal.OneSignal.appContext != null) {
                // The scheduled flag ensures start() is called only once on the thread.
                if (!thread.scheduled) {
                    thread.start();
                    thread.scheduled = true;
                }

                // Every put schedules another tick, and the thread itself decides when the write
                // runs.
                thread.scheduleTick();
            }
        }
    }

    static {
        PreferenceStore.cacheByStore.put(tagName, new HashMap<>());
        PreferenceStore.cacheByStore.put(PER_PLAYER_TAGS_SUFFIX, new HashMap<>());
        PreferenceStore.cacheByStore.put(ONESIGNAL_TRIGGERS_SUFFIX, new HashMap<>());
        writeThread = new TimerHandlerThread("OSH_WritePrefs");
        writeThread.startTime = 0L;
    }

}
