package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.logging.Logger;

/**
 * Hands out one tracer per instrumentation scope; all of them share the provider's resource,
 * sampler and span processors.
 */
public final class TracerProvider {
    public static final Logger LOGGER = Logger.getLogger(TracerProvider.class.getName());

    public final Tracer sharedState;
    public final ServiceProvider registry;

    public TracerProvider(Clock clock, Random idGenerator, TelemetryResource resource, Supplier spanLimits,
                          Predicate<SpanContextInfo> sampler, List<SpanProcessor> processors) {
        this.sharedState = new Tracer(clock, idGenerator, resource, spanLimits, sampler, new ArrayList<>(processors));
        this.registry = new ServiceProvider(scope -> new SpanBuilderFactory(sharedState, scope));
    }
}
