/*
 * Holds client defaults: the Aec, Agc and Ns flags set true, transport UDP_ONLY, and a device
 * description built from the platform build info.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Build;

public final class DeviceInfoConfig {
    public final VersionInfo deviceInfo;
    public boolean enableAec = true;
    public boolean enableAgc = true;
    public boolean enableNs = true;
    public String transport = "UDP_ONLY";

    public DeviceInfoConfig() {
        VersionInfo localDeviceInfo = new VersionInfo();
        localDeviceInfo.flag = "android";
        // name becomes "Android " followed by Build.DEVICE, and version is the SDK level as text.
        localDeviceInfo.name = "Android " + Build.DEVICE;
        localDeviceInfo.version = String.valueOf(Build.VERSION.SDK_INT);
        this.deviceInfo = localDeviceInfo;
    }
}
