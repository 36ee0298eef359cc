package com.torlevik.meetingcall.videocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Wired headset plugged in or out (HEADSET_PLUG, extra "state" 1 = plugged): updates the route.
 */
public final class HeadsetReceiver extends BroadcastReceiver {
    private final AudioRouter router;

    public HeadsetReceiver(AudioRouter router) {
        this.router = router;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        router.hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
        router.updateAudioDeviceState();
    }
}
