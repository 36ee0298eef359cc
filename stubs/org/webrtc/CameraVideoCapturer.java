// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

/** A camera capturer: which camera it uses, whether it captures, and camera switching. */
public interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Camera events: opening, error, disconnected, freezed, first frame, closed. */
    interface CameraEventsHandler {
        void onCameraDisconnected();

        void onCameraError(String errorDescription);

        void onFirstFrameAvailable();

        void onCameraFreezed(String errorDescription);

        void onCameraClosed();

        void onCameraOpening(String cameraName);
    }

    void startCapture(int width, int height, int framerate);

    void stopCapture();

    void switchCamera(CameraSwitchHandler handler, String cameraName);

    /** Stops and disposes the capturer. */
    void dispose();
}
