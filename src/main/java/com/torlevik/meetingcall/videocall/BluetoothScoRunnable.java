/*
 * Runs one of two steps against a shared BluetoothController, chosen by the event number given at
 * construction. Event 0 looks at the headset's first connected device and moves the controller's
 * state depending on whether that device has audio connected. Any other number starts Bluetooth
 * SCO through the controller's audioManager and arms the controller's timeout runnable. Both
 * branches read and write fields of the same controller and assert that they run on the main
 * thread.
 */
package com.torlevik.meetingcall.videocall;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import org.webrtc.ThreadUtils;

public final class BluetoothScoRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the device check, and any other value for the SCO start.
     */
    public final int scoStateChangeEventNum;
    public final BluetoothController manager;

    public BluetoothScoRunnable(BluetoothController headsetAudioManager, int scoStateChangeEventNum) {
        this.scoStateChangeEventNum = scoStateChangeEventNum;
        this.manager = headsetAudioManager;
    }

    @Override
    public final void run() {
        switch (this.scoStateChangeEventNum) {
            case 0:
                BluetoothController headsetAudioManager2 = this.manager;
                ThreadUtils.checkIsOnMainThread();
                // Returns at once when state is 1 or no headset is held, so neither stopAudio nor
                // updateState runs in that case.
                if (headsetAudioManager2.state == 1 || headsetAudioManager2.headset == null) {
                    return;
                }
                // Only state 6 leads to the device check; every other state returns with the
                // controller unchanged.
                if (headsetAudioManager2.state == 6) {
                    List<BluetoothDevice> devices = headsetAudioManager2.headset.getConnectedDevices();
                    // Only the first connected device is examined. If it has audio, state becomes
                    // 7 and retryCount resets to 0; otherwise, or when there is no device at all,
                    // stopAudio is called. updateState runs in all three cases.
                    if (devices.size() > 0) {
                        headsetAudioManager2.device = devices.get(0);
                        if (headsetAudioManager2.headset.isAudioConnected(headsetAudioManager2.device)) {
                            headsetAudioManager2.device.getName();
                            headsetAudioManager2.state = 7;
                            headsetAudioManager2.retryCount = 0;
                        } else {
                            headsetAudioManager2.device.getName();
                            headsetAudioManager2.stopAudio();
                        }
                    } else {
                        headsetAudioManager2.stopAudio();
                    }
                    headsetAudioManager2.updateState();
                    return;
                }
                return;
            default:
                BluetoothController headsetAudioManager3 = this.manager;
                headsetAudioManager3.audioManager.startBluetoothSco();
                headsetAudioManager3.audioManager.setBluetoothScoOn(true);
                headsetAudioManager3.retryCount++;
                ThreadUtils.checkIsOnMainThread();
                // retryCount is raised before the timeout is armed; after 4000 ms the handler runs
                // the controller's scoTimeoutRunnable.
                headsetAudioManager3.handler.postDelayed(headsetAudioManager3.scoTimeoutRunnable, 4000L);
                return;
        }
    }
}
