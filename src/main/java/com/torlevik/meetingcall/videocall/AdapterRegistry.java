/*
 * Keeps two encoder lookup tables: typeAdapters for exact classes and hierarchyAdapters for class
 * families. The constructor preloads the hierarchy table with the shared String, Boolean and Date
 * encoders. withModule moves a class into the exact table. Each write to one table removes that
 * class from the other, so these paths keep every class in at most one table.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Date;
import java.util.HashMap;

public final class AdapterRegistry implements ModuleBuilder {
    public static final FallbackEncoder OBJECT_ADAPTER = new FallbackEncoder(0);
    public static final BuiltinValueEncoder STRING_ADAPTER = new BuiltinValueEncoder(0);
    public static final BuiltinValueEncoder BOOLEAN_ADAPTER = new BuiltinValueEncoder(1);
    public static final DateEncoder DATE_ADAPTER = new DateEncoder();
    public final HashMap typeAdapters = new HashMap<>();
    public final HashMap hierarchyAdapters = new HashMap<>();
    public final FallbackEncoder objectAdapter = AdapterRegistry.OBJECT_ADAPTER;
    public boolean ignoreNullValues = false;

    public AdapterRegistry() {
        hierarchyAdapters.put(String.class, AdapterRegistry.STRING_ADAPTER);
        // The exact-type map is still empty here, so these removals change nothing and only mirror
        // the one-table rule used by withModule.
        typeAdapters.remove(String.class);
        hierarchyAdapters.put(Boolean.class, AdapterRegistry.BOOLEAN_ADAPTER);
        typeAdapters.remove(Boolean.class);
        hierarchyAdapters.put(Date.class, AdapterRegistry.DATE_ADAPTER);
        typeAdapters.remove(Date.class);
    }

    @Override
    public final ModuleBuilder withModule(final Class clazz, final ObjectEncoder objectEncoder) {
        // A second registration for the same class replaces the first. Returning this lets calls
        // be chained.
        this.typeAdapters.put(clazz, objectEncoder);
        this.hierarchyAdapters.remove(clazz);
        return this;
    }
}
