package com.torlevik.meetingcall.videocall;

import android.content.Context;

/**
 * What the call engine set up at process start: the application context and the audio router.
 */
public final class RtcEnvironment {
    public static final String tag = "RtcEnvironment";
    public static Context appContext;
    public static AudioRouter audioRouter;

    private RtcEnvironment() {
    }
}
