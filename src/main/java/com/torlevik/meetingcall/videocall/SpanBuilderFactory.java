/*
 * Creates span builders from a tracer and a config. Null or blank names are replaced with a
 * placeholder, and once the tracer has a shutdown result a MultiKindHolder is returned instead.
 */
package com.torlevik.meetingcall.videocall;

public final class SpanBuilderFactory implements SpanFactory {
    public final SpanConfig config;
    public final Tracer tracer;

    public SpanBuilderFactory(Tracer tracer, SpanConfig spanConfig) {
        this.tracer = tracer;
        this.config = spanConfig;
    }

    @Override
    public final SpanBuilder spanBuilder(String name) {
        if (name == null || name.trim().isEmpty()) {
            name = "<unspecified span name>";
        }
        Tracer currentTracer = this.tracer;
        SpanConfig spanConfig = this.config;
        if (currentTracer.shutdownResult != null) {
            return new MultiKindHolder(18, 0);
        }
        // Each builder receives a recorder taken from the tracer's supplier at the moment the
        // builder is made.
        return new SpanBuilderImpl(name, spanConfig, currentTracer, (SpanRecorder) currentTracer.recorderSupplier.get());
    }
}
