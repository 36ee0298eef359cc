package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * A logger for one tag; the static methods log under the engine's tag.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(arg);
            }
        }
        return sb.toString();
    }

    public static void log(Object... args) {
        Log.d("VideoSDK", join(args));
    }

    public static void error(Object... args) {
        Log.e("VideoSDK", join(args));
    }

    public static void logError(Object... args) {
        error(args);
    }
}
