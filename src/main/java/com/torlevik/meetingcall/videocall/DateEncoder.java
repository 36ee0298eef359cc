/*
 * Formats a Date through one shared SimpleDateFormat fixed to UTC with US digits, then writes the
 * text as a JSON string value.
 */
package com.torlevik.meetingcall.videocall;

import android.util.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date to a JsonWriter as an ISO-8601 UTC timestamp, e.g. "2024-01-31T12:00:00.000Z".
 */
public final class DateEncoder implements ObjectEncoder {
    public static final SimpleDateFormat FORMAT;

    static {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        FORMAT = format;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        String text;
        // SimpleDateFormat changes its own state while formatting, so all threads share this lock
        // on FORMAT.
        synchronized (FORMAT) {
            text = FORMAT.format((Date) value);
        }
        ((JsonWriter) target).value(text);
    }
}
