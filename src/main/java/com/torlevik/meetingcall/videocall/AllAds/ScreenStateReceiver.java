/*
 * Tracks whether the screen is on in a static flag set from screen broadcasts.
 */
package com.torlevik.meetingcall.videocall.AllAds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps whether the screen is on (SCREEN_ON / SCREEN_OFF, registered by MainApplication).
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Taken as on until a screen-off broadcast arrives.
     */
    public static boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves the flag as it is.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            screenOn = true;
        }
    }
}
