package com.torlevik.meetingcall.videocall;

import android.media.AudioManager;
import android.util.Log;

/**
 * Audio focus changes while a call holds the focus; they are only logged, the call keeps its
 * audio.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("AudioRouter", "audio focus change " + focusChange);
    }
}
