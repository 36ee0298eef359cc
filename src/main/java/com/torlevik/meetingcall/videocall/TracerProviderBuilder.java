package com.torlevik.meetingcall.videocall;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The settings of a tracer provider, with their defaults: the system clock, random ids, the
 * default resource and limits, and a sampler that records every span whose parent is sampled or
 * absent.
 */
public final class TracerProviderBuilder {
    public Clock clock = Clocks.SYSTEM;
    public Random idGenerator = new SecureRandom();
    public TelemetryResource resource = TelemetryResource.DEFAULT;
    public Supplier spanLimits = SpanRecorder::new;
    public Predicate<SpanContextInfo> sampler = parent -> !parent.valid || parent.sampled;
    public final List<SpanProcessor> processors = new ArrayList<>();
}
