package com.torlevik.meetingcall.videocall;

/** A host's request to turn the microphone ("mic") or the camera ("webcam") on; accept does it. */
public final class VideoRequest {
    public final CallController controller;
    public final String kind;
    public final String requesterId;

    public VideoRequest(CallController controller, String kind, String requesterId) {
        this.controller = controller;
        this.kind = kind;
        this.requesterId = requesterId;
    }

    public void accept() {
        if ("mic".equals(kind)) {
            controller.enableMic(null, null);
        } else {
            controller.enableWebcam(null, null);
        }
    }

    public void reject() {
        AppLog.log("request to enable " + kind + " rejected", "INFO");
    }
}
