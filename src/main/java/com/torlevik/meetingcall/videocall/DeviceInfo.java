package com.torlevik.meetingcall.videocall;

/** A camera the user chose: its device id ("1" front, "0" back on the camera stand-in). */
public class DeviceInfo {
    public final String deviceId;
    public final String label;

    public DeviceInfo(String deviceId, String label) {
        this.deviceId = deviceId;
        this.label = label;
    }
}
