package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Applies a locale to a context: the JVM default and the resources' configuration (from API
 * level minApi on through a LocaleList).
 */
public final class LocaleDelegate {
    public final int minApi;

    public LocaleDelegate(int minApi) {
        this.minApi = minApi;
    }

    @SuppressWarnings("deprecation")
    public void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= minApi) {
            LocaleList.setDefault(new LocaleList(locale));
            config.setLocales(new LocaleList(locale));
        } else {
            config.setLocale(locale);
        }
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
