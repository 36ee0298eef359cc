package com.torlevik.meetingcall.videocall;

/**
 * The class-id (clsId) part of a crash report, encoded by ClassIdEncoder. Also names the log
 * priorities of android.util.Log.
 */
public abstract class ClassId {

    /**
     * The name of a log priority: 2 VERBOSE, 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR, 7 ASSERT; any other
     * number gives "UNKNOWN".
     */
    public static String nameOf(int priority) {
        switch (priority) {
            case 2:
                return "VERBOSE";
            case 3:
                return "DEBUG";
            case 4:
                return "INFO";
            case 5:
                return "WARN";
            case 6:
                return "ERROR";
            case 7:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }
}
