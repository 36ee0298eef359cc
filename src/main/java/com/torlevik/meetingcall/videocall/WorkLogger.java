package com.torlevik.meetingcall.videocall;

import androidx.work.Logger;

public abstract class WorkLogger {
    /**
     * The log tag WorkManager uses for a class name, shortened to fit the tag length limit.
     */
    public static String tagWithPrefix(String tag) {
        return Logger.tagWithPrefix(tag);
    }
}
