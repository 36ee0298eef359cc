package com.onesignal;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.torlevik.meetingcall.videocall.LogLevel;
import com.torlevik.meetingcall.videocall.PlayerManager;

/**
 * Stand-in for the OneSignal push SDK's main class (a push service; no network here). It keeps the
 * app context, the app id and the log levels, and writes log lines to logcat. Nothing is sent to
 * any server, so no player id is ever assigned.
 */
public class OneSignal {
    public static Context appContext;
    /** Log level written to logcat. */
    public static LogLevel logCatLevel = LogLevel.WARN;
    /** Log level shown on screen; this stand-in shows nothing on screen. */
    public static LogLevel visualLogLevel = LogLevel.NONE;
    /** Email and SMS subscription ids; none without a server. */
    public static String emailId;
    public static String smsId;
    /** The SDK's clock. */
    public static final Time time = new Time();
    private static String appId;
    private static String userId;
    private static final OSInAppMessageController inAppMessageController = new OSInAppMessageController();

    /** Keeps the application context. */
    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** The app id that setAppId gave, or null. */
    public static String getSavedAppId(Context context) {
        return appId;
    }

    /** The player id the server assigned; null, as no server is reached. */
    public static String getUserId() {
        return userId;
    }

    /** The in-app message controller. */
    public static OSInAppMessageController getInAppMessageController() {
        return inAppMessageController;
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void Log(LogLevel level, String message) {
        Log(level, message, null);
    }

    /** Writes the message to logcat when level is at or above the logcat level. */
    public static void Log(LogLevel level, String message, Throwable throwable) {
        if (level == LogLevel.NONE || logCatLevel == LogLevel.NONE || level.ordinal() > logCatLevel.ordinal()) {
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
