package com.torlevik.meetingcall.videocall;

public final class SpanBuilderFactory implements SpanFactory {
    public final SpanConfig config;
    public final Tracer tracer;

    public SpanBuilderFactory(Tracer tracer, SpanConfig spanConfig) {
        this.tracer = tracer;
        this.config = spanConfig;
    }

    @Override
    public final Span spanBuilder(String str) {
        // Null or blank names get a placeholder so a span is always returned.
        if (str == null || str.trim().isEmpty()) {
            str = "<unspecified span name>";
        }
        Tracer currentTracer = this.tracer;
        SpanConfig spanConfig = this.config;
        // Once the tracer has a shutdown result, a fixed holder is returned instead of a recording
        // span.
        if (currentTracer.shutdownResult != null) {
            String scopeName = spanConfig.name;
            return new MultiKindHolder(18, 0);
        }
        SpanBuilderImpl spanBuilderImpl = new SpanBuilderImpl(str, spanConfig, currentTracer, (SpanRecorder) currentTracer.recorderSupplier.get());
        return spanBuilderImpl;
    }
}
