// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

import android.content.Context;

/** Initialisation keeps the options (no native library is loaded); a factory makes tracks. */
public class PeerConnectionFactory {
    public static InitializationOptions options;
    private static int counter;

    public static class InitializationOptions {
        public final Context applicationContext;
        public final String fieldTrials;
        public final boolean enableInternalTracer;
        public final NativeLibraryLoader nativeLibraryLoader;
        public final String nativeLibraryName;
        public final Loggable loggable;
        public final Logging.Severity loggableSeverity;

        public InitializationOptions(Context applicationContext, String fieldTrials, boolean enableInternalTracer,
                                     NativeLibraryLoader nativeLibraryLoader, String nativeLibraryName, Loggable loggable,
                                     Logging.Severity loggableSeverity) {
            this.applicationContext = applicationContext;
            this.fieldTrials = fieldTrials;
            this.enableInternalTracer = enableInternalTracer;
            this.nativeLibraryLoader = nativeLibraryLoader;
            this.nativeLibraryName = nativeLibraryName;
            this.loggable = loggable;
            this.loggableSeverity = loggableSeverity;
        }

        public static class Builder {
            public final Context applicationContext;
            public String fieldTrials = "";
            public boolean enableInternalTracer;
            public NativeLibraryLoader nativeLibraryLoader;
            public Loggable loggable;
            public Logging.Severity loggableSeverity;

            public Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }
        }
    }

    public static void initialize(InitializationOptions initializationOptions) {
        options = initializationOptions;
    }

    /**
     * Unlike the real factory, which also takes an AudioSource, this stub takes only the id and
     * returns a plain track.
     */
    public AudioTrack createAudioTrack(String id) {
        return new AudioTrack(id);
    }

    /**
     * Unlike the real factory, which takes a VideoSource, this stub takes a capturer and only
     * stores it on the track.
     */
    public VideoTrack createVideoTrack(String id, CameraVideoCapturer capturer) {
        VideoTrack track = new VideoTrack(id);
        track.capturer = capturer;
        return track;
    }

    public static synchronized String nextId(String prefix) {
        return prefix + (++counter);
    }
}
