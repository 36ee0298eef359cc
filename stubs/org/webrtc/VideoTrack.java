// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track; the capturer that feeds it (if any) and the sinks (renderers) attached to it. */
public class VideoTrack extends MediaStreamTrack {
    public final List<Object> sinks = new ArrayList<>();
    public CameraVideoCapturer capturer;

    public VideoTrack(String id) {
        super(id, "video");
    }

    public void addSink(Object sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(Object sink) {
        sinks.remove(sink);
    }
}
