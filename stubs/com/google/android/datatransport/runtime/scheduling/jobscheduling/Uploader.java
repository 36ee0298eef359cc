package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's transport runtime uploader (the upload backend is Google's service and is
 * not rebuilt): it keeps the events whose upload failed and, per destination, the time before
 * which no new upload is tried.
 */
public final class Uploader {
    public final List<Object> failedEvents = new ArrayList<>();
    public final Map<TransportContext, Long> nextCallTimes = new HashMap<>();

    /**
     * Records events as failed and sets context's next upload to delayMillis from now; returns
     * null, as the work has no result.
     */
    public static Object recordFailure(Uploader uploader, Iterable events, TransportContext context, long delayMillis) {
        synchronized (uploader) {
            for (Object event : events) {
                uploader.failedEvents.add(event);
            }
            uploader.nextCallTimes.put(context, System.currentTimeMillis() + delayMillis);
        }
        return null;
    }
}
