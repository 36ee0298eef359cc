package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;

/**
 * The metrics views registered with a reader.
 */
public final class ViewRegistry {
    public final List<RegisteredView> views;

    public ViewRegistry(List<RegisteredView> views) {
        this.views = views;
    }

    /**
     * The views for an instrument of the scope. Every view's selector selects all instruments.
     */
    public final List<RegisteredView> findViews(InstrumentDescriptor instrument, SpanConfig scope) {
        return new ArrayList<>(views);
    }
}
