package com.torlevik.meetingcall.videocall;

import android.os.Looper;

/**
 * Holds the dispatcher of the main thread.
 */
public abstract class MainDispatcherHolder {
    public static final ResourceBase dispatcher =
            new MainDispatcher(HandlerCompat.createHandler(Looper.getMainLooper()), false);
}
