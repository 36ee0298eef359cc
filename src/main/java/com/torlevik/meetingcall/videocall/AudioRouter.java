/*
 * Chooses and applies the audio output route for calls from the Bluetooth controller's state, a
 * wired-headset flag and the user's choice, and reports each change to the listener.
 * updateAudioDeviceState rebuilds the available routes, adjusts the user's choice, starts or stops
 * Bluetooth audio, then picks a route and switches the speakerphone. stop undoes the audio
 * settings from the saved fields. Every public method must run on the main thread.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import org.webrtc.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio routing for calls. state: 1 not started, 3 running (MainApplication starts it). Picks the
 * route from what is connected: a Bluetooth headset with SCO, else a wired headset, else the
 * speakerphone (or the one the user chose), and tells the listener when the route changes.
 */
public class AudioRouter {
    public final Context context;
    public final AudioManager audioManager;
    public int state = 1;
    public AudioRouteListener listener;

    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedSpeakerphoneOn;
    public boolean savedMicrophoneMute;
    public boolean hasWiredHeadset;
    public AudioManager.OnAudioFocusChangeListener focusChangeListener;

    public AudioRoute defaultDevice = AudioRoute.SPEAKER_PHONE;
    public AudioRoute selectedDevice = AudioRoute.NONE;
    public AudioRoute userSelectedDevice = AudioRoute.NONE;
    public final Set<AudioRoute> availableDevices = new HashSet<>();

    public final BluetoothController bluetoothManager;
    public final HeadsetReceiver headsetReceiver;

    public AudioRouter(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothManager = new BluetoothController(context, this);
        this.headsetReceiver = new HeadsetReceiver(this);
    }

    /**
     * Having the telephony feature is taken to mean the device has an earpiece.
     */
    private boolean hasEarpiece() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** Works out the available routes and the one to use, and applies it when it changed. */
    public void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        // The controller is refreshed first only in states 3, 4 and 5, so the state read below
        // reflects that refresh.
        if (bluetoothManager.state == 4 || bluetoothManager.state == 5 || bluetoothManager.state == 3) {
            bluetoothManager.updateDevice();
        }
        Set<AudioRoute> newDevices = new HashSet<>();
        int bt = bluetoothManager.state;
        if (bt == 7 || bt == 6 || bt == 4) {
            newDevices.add(AudioRoute.BLUETOOTH);
        }
        // A wired headset replaces both the speakerphone and the earpiece. Without one, a device
        // with telephony gets {SPEAKER_PHONE, EARPIECE}.
        if (hasWiredHeadset) {
            newDevices.add(AudioRoute.WIRED_HEADSET);
        } else {
            newDevices.add(AudioRoute.SPEAKER_PHONE);
            if (hasEarpiece()) {
                newDevices.add(AudioRoute.EARPIECE);
            }
        }
        // The comparison is made before the set is overwritten, so changed means the routes differ
        // from the last run.
        boolean changed = !availableDevices.equals(newDevices);
        availableDevices.clear();
        availableDevices.addAll(newDevices);

        // A choice the user made stays only while that route is there.
        if (bt == 3 && userSelectedDevice == AudioRoute.BLUETOOTH) {
            userSelectedDevice = AudioRoute.NONE;
        }
        // While a headset is plugged in, a speaker choice becomes WIRED_HEADSET; once it is
        // unplugged, a WIRED_HEADSET choice falls back to SPEAKER_PHONE.
        if (hasWiredHeadset && userSelectedDevice == AudioRoute.SPEAKER_PHONE) {
            userSelectedDevice = AudioRoute.WIRED_HEADSET;
        }
        if (!hasWiredHeadset && userSelectedDevice == AudioRoute.WIRED_HEADSET) {
            userSelectedDevice = AudioRoute.SPEAKER_PHONE;
        }

        // Start SCO when a headset is there and wanted; stop it when it is not.
        boolean needStart = bt == 4 && (userSelectedDevice == AudioRoute.NONE || userSelectedDevice == AudioRoute.BLUETOOTH);
        boolean needStop = (bt == 7 || bt == 6) && userSelectedDevice != AudioRoute.NONE
                && userSelectedDevice != AudioRoute.BLUETOOTH;
        if (needStop) {
            bluetoothManager.stopAudio();
            bluetoothManager.updateDevice();
        }
        // When startAudio fails, Bluetooth is taken off the list and changed is forced, so the
        // listener hears the smaller set even if the route stays the same.
        if (needStart && !needStop && !bluetoothManager.startAudio()) {
            availableDevices.remove(AudioRoute.BLUETOOTH);
            changed = true;
        }

        // Priority: Bluetooth in state 7, then a wired headset, then the user's choice if it is
        // available, else defaultDevice. Example: no headset, the user picks EARPIECE on a
        // telephony device, so EARPIECE is chosen and the speakerphone is turned off.
        AudioRoute newDevice;
        if (bluetoothManager.state == 7) {
            newDevice = AudioRoute.BLUETOOTH;
        } else if (hasWiredHeadset) {
            newDevice = AudioRoute.WIRED_HEADSET;
        } else if (userSelectedDevice != AudioRoute.NONE && availableDevices.contains(userSelectedDevice)) {
            newDevice = userSelectedDevice;
        } else {
            newDevice = defaultDevice;
        }
        if (newDevice != selectedDevice || changed) {
            setAudioDeviceInternal(newDevice);
            if (listener != null) {
                // The listener runs after selectedDevice is updated and gets a copy, so later
                // changes to availableDevices do not reach it.
                listener.onAudioRouteChanged(selectedDevice, new HashSet<>(availableDevices));
            }
        }
    }

    /** The user's choice of route. */
    public void selectAudioDevice(AudioRoute device) {
        ThreadUtils.checkIsOnMainThread();
        userSelectedDevice = device;
        updateAudioDeviceState();
    }

    private void setAudioDeviceInternal(AudioRoute device) {
        // NONE and any other unlisted route leave the speakerphone as it is but still become
        // selectedDevice.
        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
            case WIRED_HEADSET:
            case BLUETOOTH:
                setSpeakerphoneOn(false);
                break;
            default:
                break;
        }
        selectedDevice = device;
    }

    private void setSpeakerphoneOn(boolean on) {
        // The system setter is called only when the speakerphone state really differs.
        if (audioManager.isSpeakerphoneOn() != on) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    /** Puts the audio settings back as they were before start, and stops listening. */
    public void stop() {
        ThreadUtils.checkIsOnMainThread();
        // Only a running router (state 3) is torn down; state is set to 1 before the work, so a
        // repeated call returns at once.
        if (state != 3) {
            return;
        }
        state = 1;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored so the rest of the teardown still runs.
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        bluetoothManager.stop();
        setSpeakerphoneOn(savedSpeakerphoneOn);
        if (audioManager.isMicrophoneMute() != savedMicrophoneMute) {
            audioManager.setMicrophoneMute(savedMicrophoneMute);
        }
        audioManager.setMode(savedAudioMode);
        if (focusChangeListener != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            // Clearing the field keeps focus from being abandoned twice; clearing listener below
            // stops later route reports.
            focusChangeListener = null;
        }
        listener = null;
    }
}
