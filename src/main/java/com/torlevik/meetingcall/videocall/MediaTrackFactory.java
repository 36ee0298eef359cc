package com.torlevik.meetingcall.videocall;

import android.content.Context;

import org.webrtc.AudioTrack;
import org.webrtc.CameraCapturer;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

/**
 * Makes the local tracks: microphone, camera (with its capturer) and screen; the tracks it made
 * last are stopped by stopAudio, stopVideo and stopScreenShare.
 */
public final class MediaTrackFactory {
    /** The camera source in use; a camera switch replaces it. */
    public static CameraVideoCapturer videoSource;

    public PeerConnectionFactory factory;
    public final Initializer initializer = new Initializer();
    public final AudioFactory audioFactory = new AudioFactory();
    public Context context;
    public AudioTrack audioTrack;
    public VideoTrack videoTrack;
    public VideoTrack screenTrack;

    /** Starts the audio module once. */
    public static final class Initializer {
        public boolean started;

        public void start() {
            started = true;
        }
    }

    public final class AudioFactory {
        public AudioTrack createAudioTrack(PeerConnectionFactory peerConnectionFactory) {
            audioTrack = peerConnectionFactory.createAudioTrack(PeerConnectionFactory.nextId("mic-"));
            return audioTrack;
        }
    }

    public void initialize() {
        if (factory == null) factory = new PeerConnectionFactory();
    }

    public void initialize(Context context) {
        this.context = context;
        initialize();
    }

    /** A capturer on the camera of deviceId, or of the facing mode when deviceId is null, already capturing. */
    public CameraVideoCapturer createCapturer(Context context, int height, int width, int frameRate, String facingMode, String deviceId) {
        CameraCapturer capturer = new CameraCapturer(deviceId != null ? deviceId : CameraCapturer.deviceFor(facingMode),
                new CameraEventsAdapter());
        capturer.startCapture(width, height, frameRate);
        videoSource = capturer;
        return capturer;
    }

    /** A camera track fed by the capturer (a new one when null). */
    public VideoTrack createVideoTrack(Context context, String name, int height, int width, int frameRate, String facingMode,
                                       CameraVideoCapturer capturer, String deviceId) {
        initialize(context);
        CameraVideoCapturer source = capturer != null ? capturer : createCapturer(context, height, width, frameRate, facingMode, deviceId);
        videoTrack = factory.createVideoTrack(PeerConnectionFactory.nextId(name + "-"), source);
        return videoTrack;
    }

    /** A track of the captured screen. */
    public VideoTrack createScreenTrack(Context context) {
        initialize(context);
        screenTrack = factory.createVideoTrack(PeerConnectionFactory.nextId("screen-"), null);
        return screenTrack;
    }

    public void stopAudio() {
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
    }

    public void stopVideo() {
        if (videoTrack != null) {
            if (videoTrack.capturer != null) videoTrack.capturer.dispose();
            videoTrack.dispose();
            videoTrack = null;
        }
    }

    public void stopScreenShare() {
        if (screenTrack != null) {
            screenTrack.dispose();
            screenTrack = null;
        }
    }

    /** Lets go of the track factory once its custom track is stopped; the next track makes a new one. */
    public void release() {
        factory = null;
    }
}
