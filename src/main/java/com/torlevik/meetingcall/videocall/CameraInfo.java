package com.torlevik.meetingcall.videocall;

/** The camera a switch goes to: device id and facing mode ("front" or "back"). */
public final class CameraInfo {
    public final String deviceId;
    public final String facingMode;

    public CameraInfo(String deviceId, String facingMode) {
        this.deviceId = deviceId;
        this.facingMode = facingMode;
    }
}
