/*
 * Saves the chosen locale as JSON holding language, country and variant in a private preferences
 * file, and reads it back, falling back to the constructor's locale when nothing is saved or the
 * text does not parse. Saving also clears the follow-system flag that LocaleManager.getLocale
 * checks.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Keeps the chosen locale (preferences "lingver_preference", key "language_key" as JSON); until
 * one is chosen, the locale given at start is used.
 */
public final class LocaleStore {
    private static final String LANGUAGE_KEY = "language_key";

    public final SharedPreferences prefs;
    private final Locale defaultLocale;

    public LocaleStore(Context context, Locale defaultLocale) {
        this.prefs = context.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    public Locale getLocale() {
        String json = prefs.getString(LANGUAGE_KEY, null);
        if (json == null) {
            return defaultLocale;
        }
        try {
            JSONObject o = new JSONObject(json);
            // A missing "language" throws and lands in the fallback; an absent country or variant
            // becomes an empty string.
            return new Locale(o.getString("language"), o.optString("country"), o.optString("variant"));
        } catch (JSONException e) {
            return defaultLocale;
        }
    }

    public void setLocale(Locale locale) {
        JSONObject o = new JSONObject();
        try {
            o.put("language", locale.getLanguage());
            o.put("country", locale.getCountry());
            o.put("variant", locale.getVariant());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes in the background; setting the flag to false makes LocaleManager use this
        // saved locale.
        prefs.edit().putString(LANGUAGE_KEY, o.toString()).putBoolean("follow_system_locale_key", false).apply();
    }
}
