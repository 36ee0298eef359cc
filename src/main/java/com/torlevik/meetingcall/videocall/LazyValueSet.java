package com.torlevik.meetingcall.videocall;

import java.util.HashSet;
import java.util.Set;

/**
 * A set built from providers. Until values is built (null), providers added wait in
 * pendingProviders.
 */
public final class LazyValueSet {
    public final Set pendingProviders = new HashSet();
    public volatile Set values;
}
