package com.torlevik.meetingcall.videocall;

import android.content.Context;

/**
 * Registers this device with a push service; progress goes to the given push SDK logger.
 */
public interface PushRegistrar {
    void initialize(Context context, String senderId, com.onesignal.OSLogger callback);
}
