package com.torlevik.meetingcall.videocall;

/** The camera a switch goes to: device id and facing mode ("front" or "back"), which is also its label. */
public final class CameraInfo extends DeviceInfo {
    public final String facingMode;

    public CameraInfo(String deviceId, String facingMode) {
        super(deviceId, facingMode);
        this.facingMode = facingMode;
    }
}
