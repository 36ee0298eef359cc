package com.torlevik.meetingcall.videocall;

/**
 * TLS settings of an exporter; null fields keep the platform defaults.
 */
public final class TlsConfig {
    public Object sslContext;
    public Object keyManager;
    public Object trustManager;
}
