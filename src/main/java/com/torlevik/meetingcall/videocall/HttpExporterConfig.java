package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Interceptor;

/**
 * Settings of the HTTP span exporter that ResultCallback5 (type 20) builds.
 */
public final class HttpExporterConfig {
    public String endpoint = "http://localhost:4318/v1/traces";
    public long callTimeoutNanos = TimeUnit.SECONDS.toNanos(10);
    public TlsConfig tlsConfig = new TlsConfig();
    public Headers.Builder headersBuilder;
    /**
     * Answers authentication challenges of the endpoint; null answers none.
     */
    public Authenticator authentication;
    /**
     * The format of the request body. The exporter writes OTLP JSON.
     */
    public String serialization = "json";
    public List<Interceptor> interceptors = new ArrayList<>();
}
