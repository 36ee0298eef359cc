package com.torlevik.meetingcall.videocall;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Makes one component per instrumentation scope and hands the same one out on later requests.
 */
public final class ServiceProvider {
    public final Function<SpanConfig, Object> factory;
    public final ConcurrentHashMap<SpanConfig, Object> components = new ConcurrentHashMap<>();

    public ServiceProvider(Function<SpanConfig, Object> factory) {
        this.factory = factory;
    }

    public final Object get(KeyValueMultimap attributes, String name) {
        return components.computeIfAbsent(new SpanConfig(name, null, attributes), factory);
    }
}
