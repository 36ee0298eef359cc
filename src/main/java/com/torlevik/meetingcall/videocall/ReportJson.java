package com.torlevik.meetingcall.videocall;

/**
 * The JSON encoder of crash reports: an AdapterRegistry with the report model's encoders
 * (WebViewProviderFactory.configure), leaving out null fields.
 */
public final class ReportJson {
    public static final JsonStreamEncoder ENCODER;

    static {
        AdapterRegistry registry = new AdapterRegistry();
        WebViewProviderFactory.sharedInstance1.configure(registry);
        registry.ignoreNullValues = true;
        ENCODER = new JsonStreamEncoder(registry);
    }

    private ReportJson() {
    }
}
