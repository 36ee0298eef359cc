package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small static helpers for screens and app settings. Each helper group adds only the members its
 * callers use.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * A short toast with the given text.
     */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * The app's default preferences file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Resumes continuation with result (a value or a ResultFailure). onCancellation is run
     * instead only for a continuation that was cancelled, which a plain continuation never is.
     */
    public static void resumeCancellable(Continuation2 continuation, Object result, Object onCancellation) {
        continuation.resumeWith(result);
    }
}
