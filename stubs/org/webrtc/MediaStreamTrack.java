// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

/** A track: an id, a kind ("audio"/"video"), an enabled flag and a disposed flag; no media flows. */
public class MediaStreamTrack {
    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    public MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    /** The kind: "audio" or "video". */
    public String kind() {
        return kind;
    }

    public boolean setEnabled(boolean enabled) {
        if (disposed) throw new IllegalStateException("MediaStreamTrack has been disposed.");
        this.enabled = enabled;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }

    public void dispose() {
        disposed = true;
        enabled = false;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
