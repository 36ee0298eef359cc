/*
 * Holds the settings one provider's tracers share and makes trace and span ids from the shared
 * random source. TracerProvider builds one instance and passes its span-limits supplier in as
 * recorderSupplier. Each id is a non-zero random value written as fixed-width lowercase hex.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * The state that all tracers of one provider share: clock, id source, resource, span limits,
 * sampler and span processors.
 */
public final class Tracer {
    public final Clock clock;
    public final Random idGenerator;
    public final TelemetryResource resource;
    public final Supplier recorderSupplier;
    public final Predicate<SpanContextInfo> sampler;
    public final List<SpanProcessor> processors;
    /**
     * Set once the provider is shut down; later spans are not recorded.
     */
    public volatile Completion shutdownResult;

    public Tracer(Clock clock, Random idGenerator, TelemetryResource resource, Supplier recorderSupplier,
                  Predicate<SpanContextInfo> sampler, List<SpanProcessor> processors) {
        this.clock = clock;
        this.idGenerator = idGenerator;
        this.resource = resource;
        this.recorderSupplier = recorderSupplier;
        this.sampler = sampler;
        this.processors = processors;
    }

    /**
     * Builds a 128-bit trace id from two random longs, drawing again while both are zero, so the
     * all-zero id is never returned; the result is always 32 hex characters.
     */
    public final String newTraceId() {
        long high;
        long low;
        do {
            high = idGenerator.nextLong();
            low = idGenerator.nextLong();
        } while (high == 0 && low == 0);
        return hex(high) + hex(low);
    }

    /**
     * Draws again while the value is zero, so a span id is always non-zero and 16 hex characters.
     */
    public final String newSpanId() {
        long id;
        do {
            id = idGenerator.nextLong();
        } while (id == 0);
        return hex(id);
    }

    /**
     * Left-pads the unsigned hex of value to 16 digits: 255 gives "ff", padded with 14 zeros. A
     * negative long already has 16 digits and gets no padding.
     */
    public static String hex(long value) {
        String digits = Long.toHexString(value);
        return "0000000000000000".substring(digits.length()) + digits;
    }
}
