// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
