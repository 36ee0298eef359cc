/*
 * Holds six application strings for a crash-report session, each set once by the constructor and
 * never changed.
 */
package com.torlevik.meetingcall.videocall;

/**
 * Application details of a crash-report session.
 */
public final class AppInfoRecord extends AppInfoData {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    /**
     * The constructor stores every argument as given, nulls included; all six are Strings, so
     * callers must keep the argument order right.
     */
    public AppInfoRecord(String identifier, String version, String displayVersion, String installationUuid,
                         String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }
}
