/*
 * Receives WebRTC audio track error callbacks and writes them to the log. Each of the three hooks
 * fetches the "PeerConnectionUtils" logger and then calls LogWriter.log. The init and runtime
 * error hooks pass their message string to the log.
 */
package com.torlevik.meetingcall.videocall;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    @Override
    public final void onWebRtcAudioTrackInitError(String str) {
        LogFactory.getLogger("PeerConnectionUtils").getClass();
        LogWriter.log(new Object[]{str});
    }

    @Override
    public final void onWebRtcAudioTrackError(String str) {
        LogFactory.getLogger("PeerConnectionUtils").getClass();
        LogWriter.log(new Object[]{str});
    }

    @Override
    public final void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String str) {
        LogWriter logger = LogFactory.getLogger("PeerConnectionUtils");
        logger.getClass();
        // This hook logs an empty argument array, so neither the start error code nor its message
        // is passed to the log.
        LogWriter.log(new Object[0]);
    }
}
