package com.torlevik.meetingcall.videocall;

import android.util.Log;

import org.webrtc.Logging;

/**
 * Maps a WebRTC log severity to a logcat priority; LS_NONE maps to none (null).
 */
public final class SeverityMapper {
    private SeverityMapper() {
    }

    public static Number toPriority(Logging.Severity severity) {
        switch (severity) {
            case LS_VERBOSE:
                return Log.VERBOSE;
            case LS_INFO:
                return Log.INFO;
            case LS_WARNING:
                return Log.WARN;
            case LS_ERROR:
                return Log.ERROR;
            default:
                return null;
        }
    }
}
