/*
 * Encodes a session report into a FieldWriter as eight named fields, using one shared INSTANCE and
 * one static FieldDescriptor per key. encode casts the value to SessionReport and the target to
 * FieldWriter, so any other type throws ClassCastException before anything is written.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

public final class ReportSessionEncoder implements ObjectEncoder {
    public static final ReportSessionEncoder INSTANCE = new ReportSessionEncoder();
    /**
     * The descriptors are built once when the class loads and are shared by every encode call.
     */
    public static final FieldDescriptor sdkVersionKey = FieldDescriptor.of("sdkVersion");
    public static final FieldDescriptor gmpAppIdKey = FieldDescriptor.of("gmpAppId");
    public static final FieldDescriptor platformKey = FieldDescriptor.of("platform");
    public static final FieldDescriptor installationUuidKey = FieldDescriptor.of("installationUuid");
    public static final FieldDescriptor buildVersionKey = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor displayVersionKey = FieldDescriptor.of("displayVersion");
    public static final FieldDescriptor sessionKey = FieldDescriptor.of("session");
    public static final FieldDescriptor ndkPayloadKey = FieldDescriptor.of("ndkPayload");

    @Override // com.torlevik.meetingcall.videocall.ObjectEncoder
    public final void encode(Object value, Object target) throws IOException {
        Report report = (Report) value;
        FieldWriter fieldWriter = (FieldWriter) target;
        SessionReport sessionReport = (SessionReport) report;
        // The names given to FieldDescriptor.of are the output keys, so renaming one changes the
        // encoded form. Fields are written in declaration order.
        fieldWriter.writeObject(sdkVersionKey, sessionReport.sdkVersion);
        fieldWriter.writeObject(gmpAppIdKey, sessionReport.gmpAppId);
        // platform is the only field written with writeInt; every other field goes through
        // writeObject, which receives the value unchanged, null included.
        fieldWriter.writeInt(platformKey, sessionReport.platform);
        fieldWriter.writeObject(installationUuidKey, sessionReport.installationUuid);
        fieldWriter.writeObject(buildVersionKey, sessionReport.buildVersion);
        fieldWriter.writeObject(displayVersionKey, sessionReport.displayVersion);
        fieldWriter.writeObject(sessionKey, sessionReport.session);
        fieldWriter.writeObject(ndkPayloadKey, sessionReport.ndkPayload);
    }
}
