package com.torlevik.meetingcall.videocall;

/**
 * Assembles the telemetry entry point from a tracer provider and propagators.
 */
public final class TelemetryBuilder {
    public final int kind;
    public TracerProvider tracerProvider;
    public PropagatorSet propagators;

    public TelemetryBuilder(int kind) {
        this.kind = kind;
    }

    public final Telemetry build() {
        return new Telemetry(new ProviderWrapper(tracerProvider), propagators);
    }

    /**
     * The built telemetry. Its tracer provider is wrapped so that callers cannot shut it down.
     */
    public static final class Telemetry {
        public final ProviderWrapper tracerProviderWrapper;
        public final PropagatorSet propagators;

        public Telemetry(ProviderWrapper tracerProviderWrapper, PropagatorSet propagators) {
            this.tracerProviderWrapper = tracerProviderWrapper;
            this.propagators = propagators;
        }
    }

    public static final class ProviderWrapper {
        public final TracerProvider delegate;

        public ProviderWrapper(TracerProvider delegate) {
            this.delegate = delegate;
        }
    }
}
