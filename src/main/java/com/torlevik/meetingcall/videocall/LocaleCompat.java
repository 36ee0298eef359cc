/*
 * Thin wrappers over android.icu ULocale: convert a Locale, add likely subtags, and read the
 * script. Object parameters are cast to ULocale, so any other type throws ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleCompat {
    public static ULocale addLikelySubtags(Object ulocale) {
        return ULocale.addLikelySubtags((ULocale) ulocale);
    }

    public static ULocale fromLocale(Locale loc) {
        return ULocale.forLocale(loc);
    }

    public static String getScript2(Object ulocale) {
        return ((ULocale) ulocale).getScript();
    }
}
