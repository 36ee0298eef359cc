// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
