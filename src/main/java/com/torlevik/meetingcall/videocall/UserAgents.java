package com.torlevik.meetingcall.videocall;

/**
 * The User-Agent header value of the span exporter.
 */
public final class UserAgents {
    public static final String DEFAULT = "OTel-OTLP-Exporter-Java/1.0";

    private UserAgents() {
    }
}
