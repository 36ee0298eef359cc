package com.torlevik.meetingcall.videocall;

/**
 * Keys of the attributes that describe the service sending telemetry.
 */
public final class ResourceKeys {
    public static final MapEntryKey SERVICE_NAME = MapEntryKey.create(1, "service.name");
    public static final MapEntryKey SERVICE_VERSION = MapEntryKey.create(1, "service.version");

    private ResourceKeys() {
    }
}
