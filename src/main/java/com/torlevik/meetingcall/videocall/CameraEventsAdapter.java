/*
 * Receives WebRTC camera capturer events and only logs them through LogFactory, keeping no state:
 * disconnect, error and first frame go to log, freeze and close go to trace, and the opening
 * camera's name goes to debug.
 */
package com.torlevik.meetingcall.videocall;

import org.webrtc.CameraVideoCapturer;

public final class CameraEventsAdapter implements CameraVideoCapturer.CameraEventsHandler {
    @Override
    public void onCameraDisconnected() {
        LogFactory.log();
    }

    @Override
    public void onCameraError(final String error) {
        LogFactory.log(error);
    }

    @Override
    public void onFirstFrameAvailable() {
        LogFactory.log();
    }

    @Override
    public void onCameraFreezed(final String error) {
        LogFactory.trace(error);
    }

    @Override
    public void onCameraClosed() {
        LogFactory.trace();
    }

    @Override
    public void onCameraOpening(final String camera) {
        LogFactory.debug(camera);
    }
}
