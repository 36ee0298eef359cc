// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

/** A renderer: remembers the shared context and config attributes it was initialised with. */
public class EglRenderer {
    public EglBase.Context sharedContext;
    public int[] configAttributes;

    /** Initialises the renderer with a shared context and config attributes. */
    public static void init(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
        renderer.sharedContext = sharedContext;
        renderer.configAttributes = configAttributes;
    }
}
