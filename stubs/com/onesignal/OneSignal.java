package com.onesignal;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.torlevik.meetingcall.videocall.LogLevel;
import com.torlevik.meetingcall.videocall.PlayerManager;

/**
 * Stand-in for the OneSignal push SDK's main class (a push service; no network here). It keeps the
 * app context, the app id and the log levels, and writes log lines to logcat. Nothing is sent to
 * any server, so no player id is ever assigned. o0ooOOo is the same class under its other name.
 */
public class OneSignal {
    public static Context appContext;
    /** Log level written to logcat. */
    public static LogLevel OooO0oO = LogLevel.WARN;
    /** Log level shown on screen; this stand-in shows nothing on screen. */
    public static LogLevel OooO0o_2 = LogLevel.NONE;
    /** Email and SMS subscription ids; none without a server. */
    public static String OooO_2;
    public static String OooOO0;
    /** The SDK's clock. */
    public static final Time OooOo0 = new Time();
    private static String appId;
    private static String userId;
    private static final o0OoOo0 inAppMessageController = new o0OoOo0();

    /** initWithContext: keeps the application context. */
    public static void OooOoO0(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** setAppId. */
    public static void Oooo0o(String id) {
        appId = id;
    }

    /** The app id that setAppId gave, or null. */
    public static String OooOOo0(Context context) {
        return appId;
    }

    /** The player id the server assigned; null, as no server is reached. */
    public static String OooOOoo() {
        return userId;
    }

    /** The in-app message controller. */
    public static o0OoOo0 OooOOO() {
        return inAppMessageController;
    }

    /** Whether this app's process is in the foreground. */
    public static boolean OooOoOO() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void OooO00o(LogLevel level, String message) {
        Log(level, message, null);
    }

    /** Writes the message to logcat when level is at or above the logcat level. */
    public static void Log(LogLevel level, String message, Throwable throwable) {
        if (level == LogLevel.NONE || OooO0oO == LogLevel.NONE || level.ordinal() > OooO0oO.ordinal()) {
            return;
        }
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        Log.println(level.priority, "OneSignal", text);
    }

    /** The SDK's clock. */
    public static final class Time {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
