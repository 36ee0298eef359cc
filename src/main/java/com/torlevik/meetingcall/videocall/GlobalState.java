/*
 * Keeps the join flag, session, samplers, controller and listener lists in static fields that any
 * code in the process can reach. getMainHandler creates a main-looper Handler on its first call
 * and returns that same instance afterward.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class GlobalState {
    public static boolean joined = false;
    public static MeetingSession session = null;
    public static StatsSamplerRegistry statsSamplers = null;
    public static CallController controller = null;
    public static Handler mainHandler = null;
    public static final ArrayList callEventListeners = new ArrayList();
    public static final ArrayList stateListeners = new ArrayList();

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
