package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's transport runtime scheduler: it keeps the events given to it, per
 * destination, until an uploader takes them. Nothing is sent to Google's servers.
 */
public final class DefaultScheduler {
    public final Map<TransportContext, List<EventInternal>> pendingEvents = new HashMap<>();

    /** Stores event for context; returns null, as the work has no result. */
    public static Object persistEvent(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        synchronized (scheduler.pendingEvents) {
            List<EventInternal> events = scheduler.pendingEvents.get(context);
            if (events == null) {
                events = new ArrayList<>();
                scheduler.pendingEvents.put(context, events);
            }
            events.add(event);
        }
        return null;
    }
}
