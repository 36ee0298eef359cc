/*
 * Receives the result of a WebRTC camera switch on behalf of a CallController. Success and failure
 * both clear the session's switching flag and close the optional telemetry span. Success also
 * replaces the shared video source and device info with the chosen camera. All three fields are
 * fixed at construction, so one listener instance belongs to exactly one switch request.
 */
package com.torlevik.meetingcall.videocall;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchListener implements CameraVideoCapturer.CameraSwitchHandler
{
    public final CallController controller;
    public final CameraInfo cameraInfo;
    /**
     * May be null, in which case both callbacks skip telemetry entirely.
     */
    public final Span request;

    public CameraSwitchListener(CallController callController, CameraInfo cameraInfo, Span pendingRequest) {
        this.controller = callController;
        this.cameraInfo = cameraInfo;
        this.request = pendingRequest;
    }

    @Override
    public final void onCameraSwitchError(String errorMessage) {
        LogFactory.logError(errorMessage);
        // Failure stops capture before clearing the switching flag, and leaves
        // MediaTrackFactory.videoSource and MediaFactory.deviceInfo at their previous values.
        CallController callController = this.controller;
        ((MeetingSession) callController.session).stopCapture();
        ((MeetingSession) callController.session).setSwitching(false);
        Span pendingRequest = this.request;
        if (pendingRequest != null) {
            callController.telemetry.endSpan(pendingRequest, 3, "Change Webcam Failed \n " + errorMessage);
        }
    }

    /**
     * The video source is rebuilt from cameraInfo.deviceId before MediaFactory.deviceInfo is updated; status
     * 2 is logged only for a non-null request.
     */
    @Override
    public final void onCameraSwitchDone(boolean frontCamera) {
        CallController callController = this.controller;
        ((MeetingSession) callController.session).setSwitching(false);
        CameraInfo cameraInfo = this.cameraInfo;
        MediaTrackFactory.videoSource = AnalyticsLogger.createVideoSource(cameraInfo.deviceId);
        MediaFactory.deviceInfo = cameraInfo;
        Span pendingRequest = this.request;
        if (pendingRequest != null) {
            callController.telemetry.endSpan(pendingRequest, 2, "Change Webcam Successful");
        }
    }
}
