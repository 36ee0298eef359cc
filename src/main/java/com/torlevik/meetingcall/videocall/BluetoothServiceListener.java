/*
 * Handles Bluetooth profile-proxy callbacks for the headset profile only. On connect it hands the
 * headset proxy to the shared controller; on disconnect it stops audio, clears the headset and
 * device, and sets state 3. Either way it then asks the controller to update its state.
 */
package com.torlevik.meetingcall.videocall;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

public final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothController controller;

    public BluetoothServiceListener(BluetoothController controller) {
        this.controller = controller;
    }

    @Override
    public final void onServiceConnected(int profileType, BluetoothProfile bluetoothProfile) {
        if (profileType == BluetoothProfile.HEADSET) {
            // Both callbacks return early while the controller's state is 1, leaving the headset
            // and device as they were.
            if (controller.state == 1) {
                return;
            }
            controller.headset = (BluetoothHeadset) bluetoothProfile;
            controller.updateState();
        }
    }

    @Override
    public final void onServiceDisconnected(int profileType) {
        if (profileType == BluetoothProfile.HEADSET) {
            if (controller.state == 1) {
                return;
            }
            controller.stopAudio();
            controller.headset = null;
            controller.device = null;
            // The state is set before updateState so the controller sees it during that update.
            controller.state = 3;
            controller.updateState();
        }
    }
}
