/*
 * Encodes an application-info value into a field writer under seven fixed named keys. The encoder
 * has no per-call state, so the shared INSTANCE and its static descriptor constants serve every
 * call. encode casts both of its arguments and then writes each field in a fixed order.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * ApplicationInfo data encoder
 */
public final class ApplicationInfoEncoder implements ObjectEncoder {
    public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");
    public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
    public static final FieldDescriptor DISPLAY_VERSION_KEY = FieldDescriptor.of("displayVersion");
    public static final FieldDescriptor ORGANIZATION_KEY = FieldDescriptor.of("organization");
    public static final FieldDescriptor INSTALLATION_UUID_KEY = FieldDescriptor.of("installationUuid");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM_KEY = FieldDescriptor.of("developmentPlatform");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM_VERSION_KEY =
            FieldDescriptor.of("developmentPlatformVersion");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The value arrives as AppInfoData but is then cast to AppInfoRecord to reach its fields,
        // so callers must pass an AppInfoRecord.
        AppInfoData appInfo = (AppInfoData) value;
        FieldWriter writer = (FieldWriter) target;
        AppInfoRecord record = (AppInfoRecord) appInfo;
        writer.writeObject(IDENTIFIER_KEY, record.identifier);
        writer.writeObject(VERSION_KEY, record.version);
        writer.writeObject(DISPLAY_VERSION_KEY, record.displayVersion);
        // The organization key is written on every call, but with a null value rather than a field
        // from the record.
        writer.writeObject(ORGANIZATION_KEY, null);
        writer.writeObject(INSTALLATION_UUID_KEY, record.installationUuid);
        writer.writeObject(DEVELOPMENT_PLATFORM_KEY, record.developmentPlatform);
        writer.writeObject(DEVELOPMENT_PLATFORM_VERSION_KEY, record.developmentPlatformVersion);
    }
}
