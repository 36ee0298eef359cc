package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * The app's language: set once at start (MainApplication), it applies the saved locale to the
 * application and to each activity as it is created, and follows system changes only when the
 * store says to follow the system locale.
 */
public final class LocaleManager {
    public static final Locale defaultLocale = Locale.getDefault();
    public static LocaleManager instance;

    public final LocaleStore store;
    public final LocaleDelegate delegate;
    public Locale systemLocale = defaultLocale;

    public LocaleManager(LocaleStore store, LocaleDelegate delegate) {
        this.store = store;
        this.delegate = delegate;
    }

    /** The locale in use: the system one when following it, else the saved one. */
    public Locale getLocale() {
        return store.prefs.getBoolean("follow_system_locale_key", false) ? systemLocale : store.getLocale();
    }

    /** Saves the locale as the chosen one and applies it to the context and the application. */
    public void setLocale(Context context, Locale locale) {
        store.setLocale(locale);
        applyLocale(context, locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            applyLocale(app, locale);
        }
    }

    /** Applies the locale to the context's resources (and the JVM default). */
    public void applyLocale(Context context, Locale locale) {
        delegate.setLocale(context, locale);
    }

    /** A configuration change from the system: remembers its locale and re-applies ours. */
    public void processConfigurationChange(Context context, Configuration config) {
        systemLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
        applyLocale(context, getLocale());
    }
}
