// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

import java.util.Arrays;
import java.util.List;

/**
 * The camera device: two cameras, "front" and "back" (device ids "1" and "0"); capturing is a flag, switching
 * changes the current camera and reports through the handler.
 */
public class CameraCapturer implements CameraVideoCapturer {
    public static final List<String> DEVICE_NAMES = Arrays.asList("0", "1");
    public String deviceName;
    public boolean capturing;
    public boolean disposed;
    public final CameraEventsHandler events;
    public int width, height, framerate;

    public CameraCapturer(String deviceName, CameraEventsHandler events) {
        this.deviceName = deviceName;
        this.events = events;
    }

    public static String deviceFor(String facingMode) {
        return "back".equals(facingMode) ? "0" : "1";
    }

    public boolean isFrontFacing() {
        return "1".equals(deviceName);
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (disposed) throw new IllegalStateException("capturer disposed");
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
        if (events != null) events.onCameraOpening(deviceName);
    }

    @Override
    public void stopCapture() {
        capturing = false;
        if (events != null) events.onCameraClosed();
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler, String cameraName) {
        String next = cameraName != null ? cameraName : (isFrontFacing() ? "0" : "1");
        if (disposed || !DEVICE_NAMES.contains(next)) {
            if (handler != null) handler.onCameraSwitchError("Camera " + next + " is not available");
            return;
        }
        deviceName = next;
        if (handler != null) handler.onCameraSwitchDone(isFrontFacing());
    }

    @Override
    public void dispose() {
        stopCapture();
        disposed = true;
    }
}
