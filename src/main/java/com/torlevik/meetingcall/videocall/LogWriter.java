package com.torlevik.meetingcall.videocall;

import android.util.Log;

/**
 * A logger for one tag (the static methods log under the engine's tag). The same class also holds
 * an owner object for the callers that keep one: the JSON parser of the HTTP layer (gson) and the
 * context of the emoji font loader (owner).
 */
public class LogWriter implements RouteStatusListener {
    public final String tag;
    public final Object owner;
    public final Object gson;
    public final int kind;
    /** The audio route in use, as the call screen that owns this writer was last told. */
    public String routeName;

    public LogWriter(String tag) {
        this.tag = tag;
        this.owner = null;
        this.gson = null;
        this.kind = 0;
    }

    public LogWriter(Object owner) {
        this(owner, 0);
    }

    public LogWriter(Object owner, int kind) {
        this.tag = "VideoSDK";
        this.owner = owner;
        this.gson = owner;
        this.kind = kind;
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

    /** A call screen's audio listener: keeps the name of the route in use. */
    @Override
    public void setStatus(AudioRoute route, java.util.Set available) {
        routeName = route == null ? null : route.name();
    }

    public static LogWriter tag(String tag) {
        return new LogWriter(tag);
    }

    /** Writes message under this logger's tag. */
    public void write(String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void write(Object[] args) {
        Log.d("VideoSDK", join(args));
    }

    public static void log(Object[] args) {
        Log.d("VideoSDK", join(args));
    }

    public static void error(String message) {
        Log.e("VideoSDK", String.valueOf(message));
    }

    public static void error(Object... args) {
        Log.e("VideoSDK", join(args));
    }

    public static void logError(Object[] args) {
        Log.e("VideoSDK", join(args));
    }

    /** Writes an analytics event's parameters under this logger's tag. */
    public void publishAndAwait(android.os.Bundle bundle) {
        Log.d(tag, String.valueOf(bundle));
    }
}
