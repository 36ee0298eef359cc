package com.torlevik.meetingcall.videocall;

import android.util.Log;

import org.json.JSONObject;

/**
 * The meeting engine's log. Lines go to the system log; the remote log upload that the server's
 * observability settings describe (logsConfig) is not made, whatever logsConfig says.
 */
public final class AppLog {
    public static String roomId;
    public static String peerId;
    public static JSONObject logsConfig;
    public static String observabilityJwt;

    private AppLog() {
    }

    /** Writes message under the level ("ERROR", "DEBUG", "INFO"...). */
    public static void log(String message, String level) {
        int priority = "ERROR".equals(level) ? Log.ERROR : "DEBUG".equals(level) ? Log.DEBUG : Log.INFO;
        Log.println(priority, "VideoSDK", message == null ? "null" : message);
    }
}
