package com.torlevik.meetingcall.videocall;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

/**
 * A track made before the meeting, with the settings it is produced with: encoder preset name,
 * content type flags (0 none, 1 text, 2 detail, 3 motion), multiStream (simulcast) and facing mode.
 */
public final class CustomTrackConfig {
    public final MediaStreamTrack track;
    public final String encoderConfig;
    public final MediaTrackFactory producerHandle;
    public final int contentType;
    public final boolean multiStream;
    public final String facingMode;
    public final CameraVideoCapturer capturer;

    public CustomTrackConfig(MediaStreamTrack track, String encoderConfig, MediaTrackFactory producerHandle, int contentType,
                             boolean multiStream, String facingMode) {
        this.track = track;
        this.encoderConfig = encoderConfig;
        this.producerHandle = producerHandle;
        this.contentType = contentType;
        this.multiStream = multiStream;
        this.facingMode = facingMode;
        this.capturer = track instanceof VideoTrack ? ((VideoTrack) track).capturer : null;
    }

    public CustomTrackConfig(MediaStreamTrack track, String encoderConfig) {
        this(track, encoderConfig, null, 0, false, null);
    }
}
