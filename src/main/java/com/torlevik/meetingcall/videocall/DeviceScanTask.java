package com.torlevik.meetingcall.videocall;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * On API 31 and up, Bluetooth may be used only with BLUETOOTH_CONNECT: starts the Bluetooth
 * headset manager once it is granted, then updates the route. Without the permission the router
 * keeps to the wired headset, earpiece and speaker.
 */
public final class DeviceScanTask implements Runnable {
    public final AudioRouter router;
    public final boolean[] started;
    public final Handler handler;
    public final int kind;

    public DeviceScanTask(AudioRouter router, boolean[] started, Handler handler, int kind) {
        this.router = router;
        this.started = started;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (started[0] || router.state != 3) {
            return;
        }
        if (router.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            started[0] = true;
            router.bluetoothManager.start();
            router.updateAudioDeviceState();
        }
    }
}
