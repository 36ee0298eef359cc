package com.torlevik.meetingcall.videocall;

/**
 * Audio output routing options.
 */
public enum AudioRoute {
    /** Built-in speakerphone (loud speaker) */
    SPEAKER_PHONE,
    /** Wired headset with microphone */
    WIRED_HEADSET,
    /** Built-in earpiece (for phone calls) */
    EARPIECE,
    /** Bluetooth headset */
    BLUETOOTH,
    /** No audio output */
    NONE
}
