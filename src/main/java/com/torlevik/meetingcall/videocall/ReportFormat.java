package com.torlevik.meetingcall.videocall;

/**
 * The crash-report JSON format; its encoder is ReportJson.ENCODER.
 */
public final class ReportFormat {
    public static final ReportFormat INSTANCE = new ReportFormat();

    private ReportFormat() {
    }
}
