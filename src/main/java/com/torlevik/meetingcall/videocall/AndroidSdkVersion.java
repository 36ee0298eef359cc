/*
 * Reads android.os.Build.VERSION.SDK_INT by reflection once, at class load. SDK_VERSION is null
 * off Android, when the lookup throws, or when the value is not a positive Integer.
 */
package com.torlevik.meetingcall.videocall;

public abstract class AndroidSdkVersion {
    public static final Integer SDK_VERSION;

    static {
        Integer sdkVer = null;
        try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Object value = versionClass.getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdkVer = (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        SDK_VERSION = sdkVer != null && sdkVer > 0 ? sdkVer : null;
    }
}
