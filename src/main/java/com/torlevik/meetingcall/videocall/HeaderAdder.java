package com.torlevik.meetingcall.videocall;

import java.util.function.BiConsumer;

import okhttp3.Headers;

/**
 * Adds a header to the exporter settings' headers, creating them on first use.
 */
public final class HeaderAdder implements BiConsumer<String, String> {
    public final HttpExporterConfig config;
    public final int kind;

    public HeaderAdder(HttpExporterConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public final void accept(String name, String value) {
        if (config.headersBuilder == null) {
            config.headersBuilder = new Headers.Builder();
        }
        config.headersBuilder.add(name, value);
    }
}
