/*
 * start gets the headset profile proxy and registers a receiver for headset connection and audio
 * broadcasts; stop undoes both and returns to state 1. These broadcasts drive the state:
 * connection changes and SCO connecting or dropping end in updateState, which asks the router to
 * pick the route again. startAudio and stopAudio move between states 4, 6, 7 and 5, and
 * scoTimeoutRunnable is removed whenever SCO connects or is stopped. start, stop, startAudio and
 * stopAudio throw unless called on the main thread.
 */
package com.torlevik.meetingcall.videocall;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.ThreadUtils;

import java.util.List;

/**
 * The Bluetooth headset side of the audio router. state: 1 not started, 2 error, 3 no headset,
 * 4 headset available, 5 SCO stopping, 6 SCO connecting, 7 SCO connected. A SCO attempt is given
 * 4 s (BluetoothScoRunnable 0); after two failed attempts no more are made.
 */
public class BluetoothController {
    /**
     * retryCount goes back to 0 on start, when a headset connects and when SCO reaches state 7.
     */
    private static final int MAX_SCO_ATTEMPTS = 2;

    public final Context context;
    public final AudioRouter router;
    public final AudioManager audioManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 1;
    public int retryCount = 0;
    public BluetoothHeadset headset;
    public BluetoothDevice device;
    public BluetoothAdapter adapter;
    public final Runnable scoTimeoutRunnable = new BluetoothScoRunnable(this, 0);
    private final BluetoothServiceListener serviceListener = new BluetoothServiceListener(this);
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            onHeadsetBroadcast(intent);
        }
    };

    public BluetoothController(Context context, AudioRouter router) {
        this.context = context;
        this.router = router;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start() {
        ThreadUtils.checkIsOnMainThread();
        // Runs only from state 1; calling start again while started does nothing.
        if (state != 1) {
            return;
        }
        headset = null;
        device = null;
        retryCount = 0;
        adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, no off-call SCO or a failed proxy request, state stays 1, so
        // broadcasts, updateDevice and stopAudio all stay no-ops.
        if (adapter == null || !audioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }
        if (!adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET)) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        context.registerReceiver(headsetReceiver, filter);
        state = 3;
    }

    public void stop() {
        ThreadUtils.checkIsOnMainThread();
        if (state == 1) {
            return;
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is ignored here.
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        // SCO is stopped and its timeout removed before the proxy is closed and the fields
        // cleared.
        stopAudio();
        handler.removeCallbacks(scoTimeoutRunnable);
        if (adapter != null && headset != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        headset = null;
        device = null;
        adapter = null;
        state = 1;
    }

    /** Reads the connected headset: state 4 with one, 3 without. */
    public void updateDevice() {
        if (state == 1 || headset == null) {
            return;
        }
        List<BluetoothDevice> devices = headset.getConnectedDevices();
        if (devices.isEmpty()) {
            device = null;
            state = 3;
        } else {
            // Only the first connected device is kept.
            device = devices.get(0);
            state = 4;
        }
    }

    /** Starts a SCO connection to the headset; false when none may be started now. */
    public boolean startAudio() {
        ThreadUtils.checkIsOnMainThread();
        // State 4 means a headset is present and no SCO attempt is running, so a second startAudio
        // while connecting returns false.
        if (retryCount >= MAX_SCO_ATTEMPTS || state != 4) {
            return false;
        }
        state = 6;
        // Step 1 of BluetoothScoRunnable runs at once on this thread, after state is already 6.
        new BluetoothScoRunnable(this, 1).run();
        return true;
    }

    public void stopAudio() {
        ThreadUtils.checkIsOnMainThread();
        // Outside states 6 and 7 there is no SCO to stop, so this returns.
        if (state != 6 && state != 7) {
            return;
        }
        handler.removeCallbacks(scoTimeoutRunnable);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        state = 5;
    }

    /** Lets the router work out the route again. */
    public void updateState() {
        router.updateAudioDeviceState();
    }

    private void onHeadsetBroadcast(Intent intent) {
        if (state == 1) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // A missing extra counts as disconnected; in-between states such as connecting are
            // ignored.
            int s = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            if (s == BluetoothHeadset.STATE_CONNECTED) {
                retryCount = 0;
                updateState();
            } else if (s == BluetoothHeadset.STATE_DISCONNECTED) {
                stopAudio();
                updateState();
            }
        } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
            int s = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            if (s == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                handler.removeCallbacks(scoTimeoutRunnable);
                // Only an attempt in state 6 becomes 7; in other states the event just cancels the
                // timeout.
                if (state == 6) {
                    state = 7;
                    retryCount = 0;
                    updateState();
                }
            } else if (s == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && !isInitialStickyBroadcast()) {
                updateState();
            }
        }
    }

    private boolean isInitialStickyBroadcast() {
        return headsetReceiver.isInitialStickyBroadcast();
    }
}
