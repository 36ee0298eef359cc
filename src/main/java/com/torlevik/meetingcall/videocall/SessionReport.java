/*
 * Holds a report's header fields and its session as a value. The constructor stores each argument
 * as given and does not check any of them.
 */
package com.torlevik.meetingcall.videocall;

/**
 * A crash report about one session, with the SDK and build that made it.
 */
public final class SessionReport extends Report {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String buildVersion;
    public final String displayVersion;
    /**
     * session and ndkPayload are typed Object, so whatever the caller passes, including null, is
     * stored without a check.
     */
    public final Object session;
    public final Object ndkPayload;

    public SessionReport(String sdkVersion, String gmpAppId, int platform, String installationUuid,
                         String buildVersion, String displayVersion, Object session, Object ndkPayload) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
    }
}
