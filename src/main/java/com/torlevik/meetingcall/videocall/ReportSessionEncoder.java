package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * Writes a SessionReport field by field under fixed names. The encoder holds no state, so the
 * shared INSTANCE serves every call.
 */
public final class ReportSessionEncoder implements EntityEncoder {
    public static final ReportSessionEncoder INSTANCE = new ReportSessionEncoder();
    public static final EncodedField sdkVersionKey = EncodedField.named("sdkVersion");
    public static final EncodedField gmpAppIdKey = EncodedField.named("gmpAppId");
    public static final EncodedField platformKey = EncodedField.named("platform");
    public static final EncodedField installationUuidKey = EncodedField.named("installationUuid");
    public static final EncodedField buildVersionKey = EncodedField.named("buildVersion");
    public static final EncodedField displayVersionKey = EncodedField.named("displayVersion");
    public static final EncodedField sessionKey = EncodedField.named("session");
    public static final EncodedField ndkPayloadKey = EncodedField.named("ndkPayload");

    @Override // com.torlevik.meetingcall.videocall.EntityEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The input must be a SessionReport; any other Report type fails the cast.
        Report report = (Report) obj;
        FieldWriter fieldWriter = (FieldWriter) obj2;
        SessionReport sessionReport = (SessionReport) report;
        String str = sessionReport.sdkVersion;
        // The names given to EncodedField.named are the output keys, so renaming one changes the
        // encoded form. Fields are written in declaration order.
        fieldWriter.writeObject(sdkVersionKey, str);
        String str2 = sessionReport.gmpAppId;
        fieldWriter.writeObject(gmpAppIdKey, str2);
        // platform is the only field written as an int. All the others go through writeObject.
        fieldWriter.writeInt(platformKey, sessionReport.platform);
        fieldWriter.writeObject(installationUuidKey, sessionReport.installationUuid);
        fieldWriter.writeObject(buildVersionKey, sessionReport.buildVersion);
        fieldWriter.writeObject(displayVersionKey, sessionReport.displayVersion);
        // session and ndkPayload are passed to writeObject as objects rather than flattened here.
        fieldWriter.writeObject(sessionKey, sessionReport.session);
        fieldWriter.writeObject(ndkPayloadKey, sessionReport.ndkPayload);
    }
}
